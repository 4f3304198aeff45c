/*
 * Shows a fixed list of Bengali text entries in a vertical RecyclerView through a Categaryadapter,
 * which also gets a Categaryinterface taken from the fragment's arguments. onCreateView inflates
 * the layout, sets up the list and progress bar, then starts the Friendship AsyncTask. That task
 * builds the adapter in doInBackground, then attaches it and hides the progress bar in
 * onPostExecute on the UI thread. The adapter field is shared by the task and onDatachage, so
 * onDatachage needs doInBackground to have assigned it first.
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

public class Friendshiptabfragment extends Fragment {
    RecyclerView frindshipcategary ;
    Context mcontext;
    Categaryadapter categaryadapter ;


    public Friendshiptabfragment() {
        // Required empty public constructor
    }

    Categaryinterface categaryinterface ;
    String TAG="Friendshiptabfragamet";
    ProgressBar progressBar;
    /**
     * Data for the adapter: twelve Bengali strings, passed to the adapter as an array reference.
     */
    String[] Friendship={

            " উত্সব বৈচিত্র্যকে উন্নীত করে, প্রতিবেশীদেরকে সংলাপে নিয়ে আসে, তারা সৃজনশীলতা বৃদ্ধি করে, তারা নাগরিক স্বার্থের জন্য সুযোগ দেয়, তারা আমাদের সাধারণ মানসিক সুস্থতা উন্নত করে। সংক্ষেপে, তারা শহরে বসবাসের জন্য ভাল জায়গা তৈরি করে",

            " উৎসব বাচ্চাদের জন্য মজা, পিতা-মাতার জন্য মজা এবং পরমাণু পরিবারের চাপ থেকে একটি স্বাগত বিরতির প্রস্তাব মানুষের নিছক পরিমাণে জীবন সহজ করে তোলে: বয়স্কদের সাথে কথা বলার জন্য শিশুদের সাথে কথা বলার জন্য বাচ্চাদের লোড এবং লোড লোড",

            " উত্সব সম্পর্কে যে প্রকৃত ভাল অনুভূতি কখনও কখনও পেতে কঠিন",

            " সাধারণত, যখন আমি উত্সবে আসি, তখন আমি কেবল অবাধে ঘুরে বেড়াই এবং দেখি কি হয়",

            " আমি দেখেছি যে উত্সবগুলি জনগণের সাথে সাক্ষাৎ করার জন্য অপেক্ষাকৃত বেদনাদায়ক পথ এবং কয়েকটি পয়েন্ট তৈরি করা প্রয়োজন যা অনেকগুলি বক্তৃতা দিয়ে তাদের মাথার উপরে আঘাত না করে।",

            " ঐতিহ্যগুলি ঈশ্বরকে আমাদের আধ্যাত্মিক অগ্রগতি নির্দেশ করে একটি মানচিত্রের মতো",

            " সত্য যে অস্তিত্ব আপনার জীবন একটি উত্সব হতে চায় ... কারণ যখন আপনি অসুখী হয়, আপনি চারপাশে অসুখ নিক্ষেপ",

            " আনন্দ এবং সুখ সঙ্গে আপনার জীবন আলোকে আলোকে উত্সব দিন। সাফল্য আপনার বাড়িতে আসে",

            " জীবন হল এক সুবিবেচনাপ্রসূত উত্সব",

            " উত্সব এ শুধু একটি সম্পূর্ণ ভিন্ন  হয় সকলেই হ্যান্ডেল এবং তাদের প্রিয় সঙ্গীত সারা দিন ভোগ পায়",

            " জাতীয় উত্সব একটি জাতীয় চরিত্র সংশোধন এবং পুনর্নির্মাণের একটি উপলক্ষ",

            " আজকের দিনটা এত বিরক্তিকর, কিছু উৎসবের আগের রাতে, একটি বেদনাদায়ক বাচ্চার কাছে, যে নতুন পোশাক পরেছে, এবং সেগুলি পরতে পারবে না"
    };

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        categaryinterface=  getArguments().getParcelable("categaryinterface");
        Log.d(TAG, " inside oncreat friendship");
        View view = inflater.inflate(R.layout.fragment_friendshiptabfragment, container, false);

        mcontext = view.getContext();
        frindshipcategary= view.findViewById(R.id.friendshipcategary) ;
        progressBar =view.findViewById(R.id.progress);
        // The vertical, non-reversed layout manager is set before any adapter exists, because the
        // adapter is attached later in onPostExecute.
        frindshipcategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false));

        // Runs asynchronously, so the view is returned at once and the progress bar stays as laid
        // out until onPostExecute hides it.
        new Friendship().execute();  //calling aynmcTAsk



        return  view;


    }
      /**
       * Call only after the task has assigned categaryadapter, or the field is still null here.
       */
      public void onDatachage()
      {
          categaryadapter.notifyDataSetChanged();
      }
    class Friendship extends  AsyncTask<Void,Integer,String>
    {
        /**
         * Shadows the fragment's TAG with the simple class name, "Friendship", so the task's log
         * lines carry their own tag.
         */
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
            Log.d(TAG+" DoINBackGround","On doInBackground...");
            // Sets the shared adapter field, which onPostExecute reads. AsyncTask runs
            // onPostExecute only after doInBackground returns.
            categaryadapter = new Categaryadapter(mcontext,Friendship,categaryinterface);
            // This string reaches onPostExecute only to be logged.
            return "You are at PostExecute" ;
        }


        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
            Log.d(TAG+" onProgressUpdate","You are in progress update ... " + values[0]);

        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            Log.d(TAG+" onPostExecute","" + result);

            // Attaching the adapter here, on the UI thread, shows the list, and hiding the
            // progress bar afterwards ends the loading state.
            frindshipcategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);




        }

    }
}
