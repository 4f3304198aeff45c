/*
 * Lists romantic quotes in a vertical RecyclerView. onCreateView reads the callback, sets up the
 * list and starts romantictask. The task builds a Categaryadapter in doInBackground, then attaches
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
 * Shows the fixed list of romantic quotes as a vertical list. The spinner stays visible until the
 * adapter is attached.
 */
public class Romantictabfragment extends Fragment {
    RecyclerView romanticcategary;
    ProgressBar progressBar;
    Categaryadapter categaryadapter;
    Context mcontext;
    Categaryinterface categaryinterface;
    /**
     * Twelve entries, each starting with a space; the adapter receives them in this order.
     */
    String[] romantic = new String[]{
            " বৃষ্টিভেজা সন্ধ্যায় তোমার হাতটা ধরে হাঁটতে চাই",
            " চাঁদের আলোয় তোমার মুখটা আরও মায়াবী লাগে",
            " তোমার চোখে চোখ রাখলে সময় থেমে যায়",
            " এক কাপ চা আর তুমি, এর চেয়ে সুন্দর সকাল আর হয় না",
            " তোমার কাঁধে মাথা রেখে সারা জীবন কাটিয়ে দিতে পারি",
            " তুমি কাছে এলে হৃদয়ের স্পন্দন দ্রুত হয়ে যায়",
            " প্রতিটি গানের সুরে আমি তোমাকেই খুঁজে পাই",
            " তারাভরা আকাশের নিচে শুধু তুমি আর আমি",
            " তোমার একটি মিষ্টি হাসি আমার সব ক্লান্তি দূর করে দেয়",
            " স্বপ্নেও আমি তোমার হাত ছাড়তে চাই না",
            " তোমার কণ্ঠস্বর আমার কাছে সবচেয়ে মধুর সংগীত",
            " চলো, দুজনে মিলে একটি নতুন পৃথিবী গড়ি"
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
        View view = inflater.inflate(R.layout.fragment_romantictabfragment, container, false);
        Log.d("ContentValues", "inside oncreat Romantictabfragment");
        // The inflated view's context is kept for the adapter, which the task builds later.
        mcontext = view.getContext();
        romanticcategary = view.findViewById(R.id.romanticcategary);
        progressBar = view.findViewById(R.id.progress);
        romanticcategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        // execute() queues the task on AsyncTask's shared serial executor; every new view builds a
        // fresh adapter.
        new romantictask().execute();
        return view;
    }

    /**
     * categaryadapter stays null until the background task has run.
     */
    public void onDatachage() {
        // Redraws all rows from the adapter's data; call it only after the list has appeared.
        categaryadapter.notifyDataSetChanged();
    }

    class romantictask extends AsyncTask<Void, Void, Void> {

        /**
         * The inner class's simple name, so the log tag reads "romantictask DoINBackGround".
         */
        String TAG = getClass().getSimpleName();

        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Only builds the adapter from the quote array; views are touched in onPostExecute.
            categaryadapter = new Categaryadapter(mcontext, romantic, categaryinterface);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so the adapter built there is attached
            // here, and only then is the spinner hidden.
            romanticcategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
