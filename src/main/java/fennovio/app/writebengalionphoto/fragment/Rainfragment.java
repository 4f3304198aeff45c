/*
 * Lists fixed Bengali text lines in a vertical RecyclerView, hiding a progress bar once the list
 * is attached. onCreateView reads the Categaryinterface argument, sets up the views and starts
 * Raintask. The task constructs the Categaryadapter on a background thread and returns a fixed
 * string. onPostExecute logs that string, sets the adapter on the main thread and hides the bar.
 * onDatachage refreshes the same adapter, so it relies on the task having already run.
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

public class Rainfragment extends Fragment {
    RecyclerView raincategary;
    Categaryadapter categaryadapter;
    ProgressBar progressBar;
    Context mcontext;
    Categaryinterface categaryinterface;

    /**
     * Row data for the adapter, in display order; every entry starts with a space.
     */
    String[] Rain = new String[]{
            " মেঘ আমার জীবনের মধ্যে ভাসমান আসা, আর বৃষ্টি বা ঝরনা বহন করতে, কিন্তু আমার সূর্যাস্ত আকাশ থেকে রং যোগ করতে",
            " বর্ষণের সময় এটি করতে পারে এমন একটি সেরা জিনিস যা বৃষ্টিকে বৃষ্টি দেবে",
            " কিছু লোক বৃষ্টিতে হাঁটতে থাকে, অন্যরা ভিজে যায়",
            " বৃষ্টি রহম; বৃষ্টি আকাশ পৃথিবীতে অবতরণ হয়; বৃষ্টি ছাড়া, কোন জীবন হবে",
            " আপনি বৃষ্টির জন্য প্রার্থনা, আপনি কাদা সঙ্গে খুব চুক্তি করতে হবে। এটা এর একটি অংশ",
            " বৃষ্টির ড্রপ পাথরের মধ্যে একটি গর্ত তৈরি করে না, সহিংসতার দ্বারা নয়, বরং অনেকগুণ বেড়ে যায়",
            " বৃষ্টি সম্পর্কে সবচেয়ে ভাল জিনিস যে এটি সবসময় স্টপ হয়। অবশেষে",
            " বৃষ্টি দিয়ে রাগ করবেন না; এটা সহজভাবে ঊর্ধ্বগামী কিভাবে না জানি না",
            " বৃষ্টিকে চুমু দিতে দাও। আপনার মাথায় বর্ষণ করুন রৌপ্য তরল ড্রপ দিয়ে। বৃষ্টির জন্য আপনাকে একটি লায়াল্লি গাইতে দিন",
            " মনে রাখবেন যে বৃষ্টিপাতের প্রতিটি ড্রপটি পৃথিবীর বুকের মধ্যে পড়লে সুন্দর উর্বরতার একটি গুণ",
            " বৃষ্টির পানি শুধু ড্রপস নয় পৃথিবীর জন্য আকাশের ভালবাসা তারা একে অপরের সাথে মিলিত হয় না কিন্তু প্রেম এই উপায় পাঠায়",
            " বৃষ্টি আমার আত্মা এবং জল আমার আত্মার বৃষ্টি"
    };
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires non-null fragment arguments holding a Parcelable under categaryinterface, which
        // is passed on to the adapter.
        categaryinterface=getArguments().getParcelable("categaryinterface");
        Log.d("ContentValues", " inside oncreat RainFrgament");
        View view=inflater.inflate(R.layout.fragment_rainfragment,container,false);
        progressBar=view.findViewById(R.id.progress);
        mcontext=view.getContext();
        raincategary=view.findViewById(R.id.raincategary);


        raincategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL,false));
        // execute() must be called on the main thread; each call of onCreateView, such as after
        // the view is recreated, starts a new task and builds a new adapter.
        new Raintask().execute();
        return view;
    }
    /**
     * Throws NullPointerException if called before Raintask's doInBackground has assigned
     * categaryadapter.
     */
    public void onDatachage(){
        categaryadapter.notifyDataSetChanged();
    }
    /**
     * Integer is the progress type received by onProgressUpdate, and String is the result passed
     * from doInBackground to onPostExecute.
     */
    class Raintask extends AsyncTask<Void,Integer,String> {

        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected String doInBackground(Void... arg0) {

            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            categaryadapter=new Categaryadapter(mcontext,Rain,categaryinterface);
            // The returned text is never shown to the user; onPostExecute only writes it to the
            // log.
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... a) {
            super.onProgressUpdate(a);
            Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + a[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d(TAG + " onPostExecute", "" + result);
            // Attaching the adapter here rather than in doInBackground keeps every view change on
            // the main thread.
            raincategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);
        }
    }
}
