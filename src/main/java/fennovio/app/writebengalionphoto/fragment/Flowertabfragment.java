/*
 * Lists flower quotes in a vertical RecyclerView. onCreateView reads the callback, sets up the
 * list and starts flowertask. The task builds a Categaryadapter in doInBackground, then attaches
 * it and hides the spinner in onPostExecute on the main thread. The adapter field is shared by the
 * task and onDatachage.
 */
package fennovio.app.writebengalionphoto.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.adapter.Categaryadapter;
import fennovio.app.writebengalionphoto.myinterface.Categaryinterface;

/**
 * Shows the fixed list of flower quotes as a vertical list. The spinner stays visible until the
 * adapter is attached.
 */
public class Flowertabfragment extends Fragment {
    RecyclerView flowercategary;
    ProgressBar progressBar;
    Categaryadapter categaryadapter;
    Context mcontext;
    Categaryinterface categaryinterface;
    /**
     * Twelve entries, each starting with a space; the adapter receives them in this order.
     */
    String[] flower = new String[]{
            " ফুলের মতো সুন্দর হোক তোমার প্রতিটি দিন",
            " গোলাপের কাঁটা থাকলেও তার সৌন্দর্য কমে না",
            " শিউলি ফুলের গন্ধে শরতের আগমন টের পাওয়া যায়",
            " একটি ফুল ফোটাতে যত্ন লাগে, একটি সম্পর্কও তাই",
            " ফুল নিজের জন্য ফোটে না, অন্যকে আনন্দ দিতেই ফোটে",
            " কৃষ্ণচূড়ার লাল রঙে রাঙা হয়ে ওঠে গ্রীষ্মের দুপুর",
            " সূর্যমুখী সবসময় আলোর দিকে মুখ ফেরায়, তুমিও তাই করো",
            " ঝরে পড়া ফুলও তার সুবাস রেখে যায়",
            " বাগানের প্রতিটি ফুল নিজের মতো করে সুন্দর",
            " বসন্ত আসে ফুলের হাসি নিয়ে",
            " রজনীগন্ধার সুবাসে ভরে ওঠে রাতের বাতাস",
            " কাদার মাঝেও পদ্ম ফোটে, তাই কখনো আশা হারিও না"
    };

    /**
     * The fragment must be given an arguments Bundle before it is shown; without one,
     * getArguments() returns null and the next line throws.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments hold the panel's Categaryinterface under "categaryinterface"; the adapter
        // hands each tapped row to it.
        categaryinterface = getArguments().getParcelable("categaryinterface");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_flowertabfragment, container, false);
        Log.d("ContentValues", "inside oncreat Flowertabfragment");
        // The inflated view's context is kept for the adapter, which the task builds later.
        mcontext = view.getContext();
        flowercategary = view.findViewById(R.id.flowercategary);
        progressBar = view.findViewById(R.id.progress);
        flowercategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        // execute() queues the task on AsyncTask's shared serial executor; every new view builds a
        // fresh adapter.
        new flowertask().execute();
        return view;
    }

    /**
     * categaryadapter stays null until the background task has run.
     */
    public void onDatachage() {
        // Redraws all rows from the adapter's data; call it only after the list has appeared.
        categaryadapter.notifyDataSetChanged();
    }

    class flowertask extends AsyncTask<Void, Void, Void> {

        /**
         * The inner class's simple name, so the log tag reads "flowertask DoINBackGround".
         */
        String TAG = getClass().getSimpleName();

        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Only builds the adapter from the quote array; views are touched in onPostExecute.
            categaryadapter = new Categaryadapter(mcontext, flower, categaryinterface);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so the adapter built there is attached
            // here, and only then is the spinner hidden.
            flowercategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
