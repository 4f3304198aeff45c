/*
 * Shows a vertical list of Bengali sad-themed text lines in a RecyclerView, with a progress bar
 * that is hidden once the list is attached. onCreateView reads a Categaryinterface from the
 * fragment arguments, inflates the layout and starts Sadtask. The task builds a Categaryadapter
 * over the Sad array and that interface, then sets it on the RecyclerView and hides the progress
 * bar. The adapter field is shared between the task and onDatachage, which can only refresh after
 * the task has assigned it.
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

public class Sadtabfragment extends Fragment {

    Context mcontext;
    RecyclerView sadcategary;
    Categaryadapter categaryadapter;
    ProgressBar progressBar;
    Categaryinterface categaryinterface;

    /**
     * Fixed text items given to the adapter as its data, shown in the order they are listed here.
     */
    String[] Sad = {
            " প্রতিটি মানুষের একটি নির্দিষ্ট ধরনের বিষাদ সঙ্গে প্রায় পদব্রজে ভ্রমণ। তারা তাদের ভেতরে এটি পরতে পারে না, তবে আপনি যদি গভীর দেখতে পান তবে সেখানে",
            " যখন আপনি বিরক্ত, দু: খজনক, ঈর্ষাপরায়ণ অথবা প্রেমে পড়েন তখন কোনও সিদ্ধান্ত নাও করুন",
            " বিষণ্ণতা দ্বারা সুষম না হলে 'সুখী' শব্দটি তার অর্থ হারাবে",
            " আমি জানি আমি দুঃখিত। কিন্তু পিছনে তাকিয়ে, আমি অনেক মহান স্মৃতি পেয়েছি",
            " মস্তিষ্ক থেকে নয়, হৃদয় থেকে আসা কান্না হৃদয় থেকে আসে",
            " আপনি যখন জানতেন যে কেউ আপনাকে জানত তখন কেউ দুঃখ পাবে",
            " প্রতিটি মানুষের একটি নির্দিষ্ট ধরনের বিষাদ সঙ্গে চারপাশে পদচারনা তারা তাদের ভেতরে এটি পরতে পারে না, তবে আপনি যদি গভীর দেখতে পান তবে সেখানে",
            " আমি একটি দু: খিত ব্যক্তি নই, পুরো সময় বিরক্ত, কিন্তু আমি বেশ মানসিক মনে হতে পারে",
            " কষ্ট আমাদের কাছে আসে, আমাদের দু: খিত কিন্তু শান্ত না; আমাদের দুঃখী কিন্তু বুদ্ধিমান না করা",
            " দুঃখ ও রাগ দেখে আপনি আরো সৃজনশীল বোধ করতে পারেন, এবং সৃজনশীল হয়ে, আপনি আপনার ব্যথা বা নেতিবাচকতা অতিক্রম করতে পারেন",
            " তোমাদের অধিকাংশ অনুতপ্ত; কখনো আপনার দুঃখকে ক্ষীণ করে না, বরং একটি পৃথক এবং অবিচ্ছেদ্য স্বার্থ থাকা পর্যন্ত এটি মেনে চলুন এবং উপভোগ করুন। গভীরভাবে অনুশোচনা করার জন্য নতুন করে জীবনযাপন করতে হবে",
            " এটি সময় সময় দুঃখ অনুভব করতে কষ্ট হয় না"
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Requires arguments holding a Parcelable under the key "categaryinterface". If the
        // fragment was created without arguments, getArguments() returns null and this line
        // throws.
        categaryinterface = getArguments().getParcelable("categaryinterface");

        View view = inflater.inflate(R.layout.fragment_sadtabfragment, container, false);
        Log.d("ContentValues", " inside oncreat sadfrgment");
        mcontext = view.getContext();
        sadcategary = view.findViewById(R.id.sadcategary);
        progressBar = view.findViewById(R.id.progress);
        // The layout manager is set here so the list can lay out as soon as the adapter arrives
        // from the task.
        sadcategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));
        new Sadtask().execute();
        return view;
    }

    /**
     * Refreshes all rows. It is valid only after Sadtask has assigned categaryadapter, because the
     * field is null until then.
     */
    public void onDatachage() {
        categaryadapter.notifyDataSetChanged();
    }

    class Sadtask extends AsyncTask<Void, Integer, String> {

        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            // Builds the adapter over the whole Sad array together with the interface taken from
            // the arguments. The returned string only reaches the log in onPostExecute.
            categaryadapter = new Categaryadapter(mcontext, Sad, categaryinterface);
            return "You are at PostExecute";

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + values[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG + " onPostExecute", "" + result);
            // Runs on the main thread after doInBackground finishes, so the adapter is attached
            // and the spinner is removed in the same step.
            sadcategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }

}
