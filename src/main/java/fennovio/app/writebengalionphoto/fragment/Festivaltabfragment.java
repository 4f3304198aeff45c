/*
 * Lists festival greetings in a vertical RecyclerView. onCreateView reads the callback, sets up
 * the list and starts festivaltask. The task builds a Categaryadapter in doInBackground, then
 * attaches it and hides the spinner in onPostExecute on the main thread. The adapter field is
 * shared by the task and onDatachage.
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
 * Shows the fixed list of festival quotes as a vertical list. The spinner stays visible until the
 * adapter is attached.
 */
public class Festivaltabfragment extends Fragment {
    RecyclerView festivalcategary;
    ProgressBar progressBar;
    Categaryadapter categaryadapter;
    Context mcontext;
    Categaryinterface categaryinterface;
    /**
     * Twelve entries, each starting with a space; the adapter receives them in this order.
     */
    String[] festival = new String[]{
            " শুভ নববর্ষ! নতুন বছর বয়ে আনুক সুখ, শান্তি আর সমৃদ্ধি",
            " ঢাকের তালে মেতে উঠুক মন, শারদীয়া দুর্গাপূজার শুভেচ্ছা",
            " ঈদ মোবারক! খুশির এই দিনে সবার ঘরে আসুক আনন্দ",
            " দীপাবলির আলোয় দূর হোক সব অন্ধকার",
            " উৎসব মানে সবাই মিলে একসাথে আনন্দ ভাগ করে নেওয়া",
            " পহেলা বৈশাখে লাল-সাদা রঙে সাজুক সবার মন",
            " রঙের উৎসব দোলে জীবন ভরে উঠুক নানা রঙে",
            " বড়দিনের শুভেচ্ছা! ভালোবাসা আর শান্তিতে ভরে উঠুক পৃথিবী",
            " নবান্নের নতুন ধানের গন্ধে ভরে উঠুক প্রতিটি ঘর",
            " সরস্বতী পূজায় জ্ঞানের আলো ছড়িয়ে পড়ুক সবার জীবনে",
            " পৌষ সংক্রান্তির পিঠেপুলির মিষ্টি স্বাদে কাটুক দিন",
            " প্রতিটি উৎসব আমাদের মনে করিয়ে দেয়, আমরা সবাই একসাথে"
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
        View view = inflater.inflate(R.layout.fragment_festivaltabfragment, container, false);
        Log.d("ContentValues", "inside oncreat Festivaltabfragment");
        // The inflated view's context is kept for the adapter, which the task builds later.
        mcontext = view.getContext();
        festivalcategary = view.findViewById(R.id.festivalcategary);
        progressBar = view.findViewById(R.id.progress);
        festivalcategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        // execute() queues the task on AsyncTask's shared serial executor; every new view builds a
        // fresh adapter.
        new festivaltask().execute();
        return view;
    }

    /**
     * categaryadapter stays null until the background task has run.
     */
    public void onDatachage() {
        // Redraws all rows from the adapter's data; call it only after the list has appeared.
        categaryadapter.notifyDataSetChanged();
    }

    class festivaltask extends AsyncTask<Void, Void, Void> {

        /**
         * The inner class's simple name, so the log tag reads "festivaltask DoINBackGround".
         */
        String TAG = getClass().getSimpleName();

        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Only builds the adapter from the quote array; views are touched in onPostExecute.
            categaryadapter = new Categaryadapter(mcontext, festival, categaryinterface);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the main thread after doInBackground, so the adapter built there is attached
            // here, and only then is the spinner hidden.
            festivalcategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
