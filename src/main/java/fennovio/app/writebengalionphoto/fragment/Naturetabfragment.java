/*
 * Shows a fixed list of Bengali text lines in a vertical RecyclerView, with a progress bar visible
 * until the list is ready. onCreateView wires the views and starts naturtask. The task builds the
 * Categaryadapter in doInBackground, and onPostExecute then attaches it on the main thread and
 * hides the bar. The categaryadapter field is shared with onDatachage and stays null until the
 * background step has run.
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

public class Naturetabfragment extends Fragment{
    RecyclerView naturecategary;
    ProgressBar progressBar;
    Categaryadapter categaryadapter;
    Context mcontext;
    Categaryinterface categaryinterface;
    /**
     * Each entry begins with a space and is handed unchanged to the adapter as row data, shown in
     * array order.
     */
    String[] nature = new String[]{
            " প্রকৃতি গভীর দেখুন, এবং তারপর আপনি সবকিছু ভাল বুঝতে হবে",
            " প্রকৃতি সবসময় আত্মার রং পরেন",
            " প্রকৃতির সাথে প্রতিটি হাঁটার মধ্যে তিনি চেয়ে চেয়ে আরও অনেক প্রাপ্ত পায়",
            " প্রকৃতির হৃদয়ের কাছাকাছি থাকুন ... এবং কিছুক্ষণের মধ্যে একবার দূরে স্পর্শ করুন, এবং একটি পর্বত আরোহণ বা কাঠের মধ্যে একটি সপ্তাহ কাটা। আপনার আত্মা পরিষ্কার পরিষ্কার করুন",
            " প্রতিটি পাহাড়ের উপরে একটি পথ আছে, যদিও এটি উপত্যকায় দেখা যায় না",
            " মন উদ্বিগ্ন জন্য, ভোর এখনও সৌন্দর্য প্রকৃতি এর শেখ সুগন্ধ পদার্থ",
            " শীতকালে গভীরতার মধ্যে আমি অবশেষে শিখেছি যে আমার মধ্যে একটি অচেনা গ্রীষ্ম ছিল",
            " প্রকৃতির গতি আপ অবলম্বন করা: তার গোপন ধৈর্য হয়",
            " মহাবিশ্বের মধ্যে নিখুঁত উপায় একটি বন মরুভূমি মাধ্যমে হয়",
            " প্রকৃতির মধ্যে কিছুই নিখুঁত নয় এবং সবকিছু নিখুঁত। বৃক্ষরাশি, অদ্ভুত উপায়ে বিপরীত, এবং তারা এখনও সুন্দর হতে পারে",
            " পৃথিবী এবং আকাশ, কাঠ এবং মাঠ, হ্রদ এবং নদী, পর্বতমালা এবং সমুদ্র, চমৎকার স্কুলমাস্টার, এবং আমাদের কিছুকেই আমরা বই থেকে শিখতে পারি",
            " গাছগুলো হল স্বর্গের কথাবার্তা বলার জন্য পৃথিবীর অবিরাম প্রচেষ্টা"
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments() must be non-null and hold a Parcelable under the key categaryinterface;
        // the object is only forwarded to the adapter.
        categaryinterface=getArguments().getParcelable("categaryinterface");
        View view=inflater.inflate(R.layout.fragment_naturetabfragment,container,false);
        Log.d("ContentValues", "inside oncreat Lovefragement");
        mcontext=view.getContext();
        naturecategary=view.findViewById(R.id.naturecategary);
        progressBar=view.findViewById(R.id.progress);
        // Vertical and not reversed, so rows run top to bottom in the order of the nature array.
        naturecategary.setLayoutManager(new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL,false));
        new naturtask().execute();
        return view;
    }
    /**
     * Only valid once naturtask has reached doInBackground; before that categaryadapter is null
     * and this call throws NullPointerException.
     */
    public void onDatachage(){
        categaryadapter.notifyDataSetChanged();
    }
    class naturtask extends AsyncTask<Void, Void, Void> {

        /**
         * Resolves to the inner class name, naturtask, because getClass() runs on the task
         * instance.
         */
        String TAG = getClass().getSimpleName();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG + " PreExceute", "On pre Exceute......");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            Log.d(TAG + " DoINBackGround", "On doInBackground...");
            categaryadapter=new Categaryadapter(mcontext,nature,categaryinterface);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.d(TAG + " onPostExecute", "" + result);
            // Runs on the main thread, so the view may be changed here; GONE also removes the
            // bar's space from the layout.
            naturecategary.setAdapter(categaryadapter);
            progressBar.setVisibility(View.GONE);

        }
    }
}
