/*
 * Shows a fixed list of Bengali text lines in a vertical RecyclerView, with a progress bar visible
 * until the list is ready. When the view is created, a background AsyncTask builds a
 * Categaryadapter from the string array and the Categaryinterface taken from the fragment's
 * arguments. On the UI thread it then attaches the adapter and hides the progress bar. The adapter
 * field is shared state: it is written by the task and read by onPostExecute and onDatachage.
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

public class Cooltabfragment extends Fragment
{
    RecyclerView coolcategary;
    Context mcontext;
    Categaryadapter categaryadapter;
    Categaryinterface categaryinterface;
    ProgressBar progressBar;

    /**
     * Twelve strings, each starting with a space, handed to the adapter in this order as its row
     * data.
     */
    String[] cool=
            {
                    " শীতল হচ্ছে আপনার নিজস্ব হচ্ছে, এমন কিছু না করা যা অন্য কেউ আপনাকে বলার জন্য বলছে",
                    " একটি বড় প্রত্যাবর্তন তুলনায় কিছুই শীতল এবং আরো আকর্ষণীয় হয় না, এবং যে আমার হতে হবে",
                    " এটি ভিন্ন হতে শীতল এবং ঠিক আপনি কে এবং একটি ভাল ভাবে মানুষ শক করা",
                    " শীতল জিনিষ ঘটতে জন্য, আপনি আপনার সান্ত্বনা জোন খুঁজে পেতে আছে",
                    " আমার জন্য, ঠান্ডা জিনিস এমন জিনিস করছে যা কেবল গেমিংয়ের ক্ষেত্রে করা যায়",
                    " আমি জীবনের একটি বিন্দু পর্যন্ত পৌঁছেছি যেখানে আমি অনুভব করি যে এটি আর চেষ্টা করা এবং প্রভাবিত করতে কোনও প্রয়োজন নেই। যদি তারা আমাকে পছন্দ করে তবে আমি তাদের ভালই করব এবং যদি তারা না করে তবে তাদের ক্ষতি হবে"," আপনি আমাকে কখনো বলেছিলেন যে প্রত্যেক ব্যক্তির কাছে আপনাকে ধন্যবাদ। আপনি শুধু অন্য কারণ আমি হবে"," আমাকে ভালোবেসে বা ঘৃণা করি আমি এখনও চকমক থাকব"," আমি আমার জন্য এবং আমি কে আপনি আমাকে চান চান জন্য নয়। এটি গ্রহন করুন অথবা ত্যাগ করুন। এটা সহজ"," আমার ব্যক্তিত্ব এবং আমার মনোভাবকে পাকাপোক্ত করো না, কারণ আমার ব্যক্তিত্ব আমার, এবং আমার মনোভাব আপনার উপর নির্ভর করে"," মনোভাব আপনি স্কুলে থেকে কি শেখা হয় না, এটা ভিতর থেকে আপনার প্রকৃতির অংশ"," আমার কোনও সমস্যা নেই, আপনার একটি উপলব্ধি সমস্যা আছে"};
    public Cooltabfragment()
    {}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Requires the fragment to be created with an arguments Bundle holding a Parcelable under
        // "categaryinterface"; if no arguments were set, getArguments() returns null and this line
        // throws a NullPointerException.
        categaryinterface =getArguments().getParcelable("categaryinterface");
        View view;
        view = inflater.inflate(R.layout.fragment_cooltabfragment, container, false);
        mcontext=view.getContext();
        coolcategary= view.findViewById(R.id.coolcategary);
        progressBar=view.findViewById(R.id.progress);
        // A vertical, non-reversed layout stacks rows top to bottom; the adapter is attached
        // later, by the task.
        coolcategary.setLayoutManager(new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false));
        // Each view creation starts a new task, so recreating the view builds a fresh adapter.
        new cooltask().execute();
        return view;
    }

    /**
     * Only valid after the task's doInBackground has assigned categaryadapter; before that, the
     * field is null.
     */
    public void onDatachage()
    {
        categaryadapter.notifyDataSetChanged();
    }


    /**
     * A non-static inner class, so it reads and writes the fragment's fields directly.
     */
    class cooltask extends AsyncTask<Void, Integer, String>
    {
        String TAG=getClass().getSimpleName();
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            Log.d(TAG+" PreExceute","On pre Exceute......");
        }
        @Override
        protected String doInBackground(Void... arg0)
        {
            Log.d(TAG+" DoINBackGround", "On doInBackground...");

            // Built on the background thread and stored in the shared field; it is attached in
            // onPostExecute because views may only be touched on the UI thread.
            categaryadapter =new Categaryadapter(mcontext,cool,categaryinterface);

            return "You are at PostExecute";
        }
        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
            Log.d(TAG+" onProgressUpdate", "You are in progress update ... " + values[0]);
        }
        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            Log.d(TAG+" onPostExecute","" + result);

            // onPostExecute runs on the UI thread after doInBackground, so the list first appears
            // here, and the spinner is hidden at the same moment.
            coolcategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);



        }
    }

}
