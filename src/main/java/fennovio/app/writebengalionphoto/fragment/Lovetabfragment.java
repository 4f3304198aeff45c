/*
 * Lists love quotes in a vertical RecyclerView. onCreateView reads the callback, sets up the list
 * and starts lovetask. The task builds a Categaryadapter in doInBackground, then attaches it and
 * hides the spinner in onPostExecute on the main thread. The adapter field is shared by the task
 * and onDatachage.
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
 * Shows the fixed list of love quotes as a vertical list. The spinner stays visible until the
 * adapter is attached.
 */
public class Lovetabfragment extends Fragment {
    RecyclerView lovecategary;
    ProgressBar progressBar;
    Categaryadapter categaryadapter;
    Context mcontext;
    Categaryinterface categaryinterface;
    /**
     * Twelve entries, each starting with a space; the adapter receives them in this order.
     */
    String[] love = new String[]{
            " ভালোবাসা মানে দুটি হৃদয়ের একটি সুর",
            " যেখানে ভালোবাসা আছে, সেখানেই জীবন আছে",
            " তোমার হাসিতেই আমার সকাল শুরু হয়",
            " ভালোবাসা চোখে দেখা যায় না, হৃদয় দিয়ে অনুভব করতে হয়",
            " তুমি পাশে থাকলে পৃথিবীটা অনেক সুন্দর মনে হয়",
            " সত্যিকারের ভালোবাসা কখনো শেষ হয় না, শুধু গভীর হয়",
            " ভালোবাসা দিলে ভালোবাসা ফিরে আসে",
            " তোমার নামটাই আমার প্রিয় কবিতা",
            " দূরত্ব ভালোবাসাকে কমায় না, বরং আরও বাড়িয়ে দেয়",
            " হাজার মানুষের ভিড়েও আমার চোখ শুধু তোমাকেই খোঁজে",
            " ভালোবাসার কোনো ভাষা লাগে না, একটি চাহনিই যথেষ্ট",
            " তুমি আমার জীবনের সবচেয়ে সুন্দর গল্প"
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
        View view = inflater.inflate(R.layout.fragment_lovetabfragment, container, false);
        Log.d("ContentValues", "inside oncreat Lovetabfragment");
        // The inflated view's context is kept for the adapter, which the task builds later.
        mcontext = view.getContext();
        lovecategary = view.findViewById(R.id.lovecategary);
        progressBar = view.findViewById(R.id.progress);
        lovecategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        // execute() queues the task on AsyncTask's shared serial executor; every new view builds a
        // fresh adapter.
        new lovetask().execute();
        return view;
    }

    /**
     * categaryadapter stays null until the background task has run.
     */
    public void onDatachage() {
        // Redraws all rows from the adapter's data; call it only after the list has appeared.
        categaryadapter.notifyDataSetChanged();
    }

    class lovetask extends AsyncTask<Void, Void, Void> {

        /**
         * The inner class's simple name, so the log tag reads "lovetask DoINBackGround".
         */
        String TAG = getClass().getSimpleName();

        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Only builds the adapter from the quote array; views are touched in onPostExecute.
            categaryadapter = new Categaryadapter(mcontext, love, categaryinterface);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so the adapter built there is attached
            // here, and only then is the spinner hidden.
            lovecategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
