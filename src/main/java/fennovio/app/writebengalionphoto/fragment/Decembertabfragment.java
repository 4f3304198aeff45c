/*
 * Shows a fixed list of Bengali December sentences in a vertical RecyclerView inside a fragment.
 * onCreateView reads a Parcelable from the arguments, inflates the layout, sets up the list and
 * starts an AsyncTask. The task's background step builds the adapter from the array and that
 * Parcelable. Its post step, on the UI thread, attaches the adapter and hides the progress bar.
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

public class Decembertabfragment extends Fragment {


    Context mcontext;
    RecyclerView decembercategary;
    Categaryinterface categaryinterface;
    Categaryadapter categaryadapter;
    ProgressBar progressBar;


    /**
     * The whole array, leading spaces included, is handed to the adapter in doInBackground.
     */
    String december[]={
            "  আমরা ডিসেম্বর মাসে গোলাপ হতে পারে যাতে ঈশ্বর আমাদের মেমরি দিয়েছেন",
            " চিল ডিসেম্বর গ্লাভস, জ্বলন্ত আগুন, এবং ক্রিসমাসের আচরণ এনেছে",
            " ডিসেম্বর এর শীতকালীন শ্বাস ইতিমধ্যে পুকুরে মেঘ, তুষারপাত তুষারকণা, গ্রীষ্মের মেমরি অস্পষ্ট",
            " ডিসেম্বর রিং প্রত্যেক দিন চীত্কার; গ্ল্যামাররা জোরে জোরে গান গেয়ে রাস্তায় তাদের আনন্দদায়ক কণ্ঠস্বর রাতের মেয়াদ শেষ না হওয়া পর্যন্ত আমাদেরকে আগুন দিয়ে আসুক",
            " অন্ধকার ডিসেম্বর দিন বিষণ্ণতা যখন, এবং আমাদের শরৎ আনন্দ দূরে লাগে",
            " ঠান্ডা ডিসেম্বর সুবাসিত মালা ঘা, এবং তুষারপাত নীচে ভারী ফসল মৃদু",
            " হলের আতিথেয়তার আগুন জ্বলন্ত মৌসুমে, অন্তরে দাতব্য প্রতিষ্ঠানের আগুন জ্বলছে",
            " লাইট, বরফ এবং ভোজে মাসে এক মাস; সংশোধনের সময় এবং আলগা শেষ টাই; আপনি কি শুরু শেষ বন্ধ এবং আপনার শুভেচ্ছা আসা সত্য আশা করি",
            " আমি ডিসেম্বরের তুষারপাত কখনোই খেতে পারি না আমি সবসময় জানুয়ারী পর্যন্ত অপেক্ষা করি",
            " এই ডিসেম্বারটি স্মরণ করুন, যে ভালবাসা স্বর্ণের চেয়ে বেশি পরিমাণে ওজনের",
            " ডিসেম্বর, বছরের শেষ মাস হচ্ছে, সাহায্য করতে পারে না কিন্তু কি আসতে হবে আমাদের মনে করা",
            " প্রতি নভেম্বর মাসে অক্টোবর হয় এবং প্রতি ডিসেম্বর মাসে নভেম্বর হয়! সব ঋতু একে অপরের জীবনের মধ্যে গলিত"

    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle holding this key; without a
        // Bundle, getArguments() returns null and this line throws.
        categaryinterface=getArguments().getParcelable("categaryinterface");
        View decambertabview=inflater.inflate(R.layout.fragment_decembertabfragment, container, false);
        // This context comes from the inflated view and is reused for both the layout manager and
        // the adapter.
        mcontext=decambertabview.getContext();
        decembercategary=decambertabview.findViewById(R.id.decembercategary);
        progressBar=decambertabview.findViewById(R.id.progress);
        decembercategary.setLayoutManager(new LinearLayoutManager(mcontext,LinearLayoutManager.VERTICAL,false));
        // The list stays empty, with the progress bar showing, until this task reaches
        // onPostExecute.
        new decembertask().execute();

        return decambertabview;
    }

    /**
     * Call this only after the task has built the adapter; until then categaryadapter is null.
     */
    public void onDatachage()
    {

        categaryadapter.notifyDataSetChanged();
    }


    class decembertask extends AsyncTask<Void,Integer,String>
    {

        /**
         * getClass() here is the inner task class, so the log tag is "decembertask".
         */
        String TAG=getClass().getSimpleName();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Log.d(TAG+" PreExceute","On pre Exceute......");
        }



        @Override
        protected String doInBackground(Void... voids) {

            Log.d(TAG+" DoINBackGround","On doInBackground...");

            // Only the adapter object is built off the main thread; no view is touched until
            // onPostExecute.
            categaryadapter=new Categaryadapter(mcontext,december,categaryinterface);

            // The returned string is only logged in onPostExecute.
            return "You are at PostExecute";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

            Log.d(TAG+" onProgressUpdate","You are in progress update ... " +
                    "" + values[0]);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d(TAG+" onPostExecute",""+ result);
            // This runs on the main thread, where views may be changed, and attaches the adapter
            // built in the background.
            decembercategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);

        }
    }


}
