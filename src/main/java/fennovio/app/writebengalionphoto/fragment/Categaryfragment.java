/*
 * Builds a ten-tab category browser: a ViewPager of prebuilt page fragments joined to a TabLayout
 * whose tabs carry custom text labels. Each page gets the same Categaryinterface listener, passed
 * as a Parcelable in its own arguments Bundle. Selection is shown only by label styling, not by an
 * indicator. The tab listener paints the selected label as white text on the tabbackground
 * drawable and resets the label being left to black text with no background. The back button
 * forwards to the listener. The pages' bundles read the listener while the view is created, so
 * oncategarytextselected must be called before that or every page gets null.
 */
package fennovio.app.writebengalionphoto.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fennovio.app.writebengalionphoto.R;
import fennovio.app.writebengalionphoto.myinterface.Categaryinterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the ten category page fragments and keeps tab label styling in step with the pager's
 * current page.
 */
public class Categaryfragment extends
        Fragment {
    /**
     * Read twice: copied into every page's bundle during onCreateView, and read again on each back
     * click.
     */
    private Categaryinterface categaryinterface;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView backbtn;
    /**
     * Reused for each label made in the tab loop, so after the loop it refers to the label of the
     * last tab.
     */
    TextView tabimage;
private Context mcontext;
private Lovetabfragment lovetabfragment;
private Rainfragment rainfragment;
private Romantictabfragment romantictabfragment;
private Friendshiptabfragment friendshiptabfragment;
private Cooltabfragment cooltabfragment;
private Decembertabfragment decembertabfragment;
private Festivaltabfragment festivaltabfragment;
    private Flowertabfragment flowertabfragment;
private Naturetabfragment naturetabfragment;
private Sadtabfragment sadtabfragment;
/**
 * Index i is the label of page i, in the same order as the addFragment calls in setupViewPager.
 * The labels shown on screen come from this array, not from the titles passed to addFragment
 * ("Natural" here, "nature" there).
 */
private String []tabname={"Love","Romantic","Friendship","Rain","Cool","December","Festival","Flower","Natural","Sad"};
  private String TAG="Categaryfragment";
  private int count=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_categary, container, false);
        // Context used below to inflate the custom tab labels.
        mcontext=view.getContext();
        backbtn=view.findViewById(R.id.categaryback);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a back tap does nothing.
                if(categaryinterface!=null){
                    categaryinterface.onbackclick();
                }
            }
        });
        Log.d(TAG," inside oncreat of createfragment");
        count=0;
        lovetabfragment = new Lovetabfragment();
        Bundle bundle=new Bundle();
        // Flags the case where the listener was not set before the view was built, so each page
        // bundle will hold null.
        if(categaryinterface==null)
        Log.d(TAG,"categray interafce is null inacategary fragment ");
        // Each page gets a separate Bundle, all holding the same listener under the key
        // "categaryinterface".
        bundle.putParcelable("categaryinterface",categaryinterface);
        lovetabfragment.setArguments(bundle);

        rainfragment=new Rainfragment();
        Bundle bundle1=new Bundle();
        bundle1.putParcelable("categaryinterface",categaryinterface);
        rainfragment.setArguments(bundle1);
        romantictabfragment=new Romantictabfragment();
        Bundle bundle2=new Bundle();
        bundle2.putParcelable("categaryinterface",categaryinterface);
        romantictabfragment.setArguments(bundle2);
        friendshiptabfragment=new Friendshiptabfragment();
        Bundle bundle3=new Bundle();
        bundle3.putParcelable("categaryinterface",categaryinterface);
        friendshiptabfragment.setArguments(bundle3);
         cooltabfragment=new Cooltabfragment();
        Bundle bundle4=new Bundle();
        bundle4.putParcelable("categaryinterface",categaryinterface);
        cooltabfragment.setArguments(bundle4);

        decembertabfragment=new Decembertabfragment();
        Bundle bundle5=new Bundle();
        bundle5.putParcelable("categaryinterface",categaryinterface);
        decembertabfragment.setArguments(bundle5);

        festivaltabfragment=new Festivaltabfragment();
        Bundle bundle6=new Bundle();
        bundle6.putParcelable("categaryinterface",categaryinterface);
        festivaltabfragment.setArguments(bundle6);
        flowertabfragment=new Flowertabfragment();
        Bundle bundle7=new Bundle();
        bundle7.putParcelable("categaryinterface",categaryinterface);
        flowertabfragment.setArguments(bundle7);

        naturetabfragment=new Naturetabfragment();
        Bundle bundle8=new Bundle();
        bundle8.putParcelable("categaryinterface",categaryinterface);
        naturetabfragment.setArguments(bundle8);
        sadtabfragment=new Sadtabfragment();
        Bundle bundle9=new Bundle();
        bundle9.putParcelable("categaryinterface",categaryinterface);
        sadtabfragment.setArguments(bundle9);


        // The pages must all exist before setupViewPager runs, because it adds the fields as they
        // stand and would otherwise add nulls.
        viewPager=view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = view.findViewById(R.id.tabs);
         // Creates one tab per adapter page, so tabCount is 10 here. A page added without a
         // matching tabname entry would make tabname[i] go out of bounds.
         tabLayout.setupWithViewPager(viewPager);
        // A zero-height indicator hides the underline, leaving the label background as the only
        // mark of the selected tab.
        tabLayout.setSelectedTabIndicatorHeight(0);
        int tabCount=tabLayout.getTabCount();
        // Keeps the ViewPager's own state out of the parent's saved and restored view state.
        viewPager.setSaveFromParentEnabled(false);
        for(int i=0;i<tabCount;i++){
            TabLayout.Tab tab=tabLayout.getTabAt(i);
            // Takes the TabLayout's first child as the strip holding the tab views and asks the
            // i-th tab view to lay out again.
            View tabview=((ViewGroup)tabLayout.getChildAt(0)).getChildAt(i);
            tabview.requestLayout();


            // Inflated with a null root, so no parent layout params are applied before the view is
            // handed to the tab.
            View view1 = LayoutInflater.from(mcontext).inflate(R.layout.bluelayout,null);
            tabimage=view1.findViewById(R.id.tabname);
            // Tab 0 is painted as selected by hand. The selection listener is only added after
            // this loop, so no selection event arrives for the tab shown first.
            if(i==0){
                tabimage.setText(tabname[i]);
                tabimage.setBackgroundResource(R.drawable.tabbackground);
                tabimage.setTextColor(getResources().getColor(R.color.white));
            }
            else{ tabimage.setText(tabname[i]);
                tabimage.setTextColor(getResources().getColor(R.color.black));

            }
            // Replaces the tab's default view, so the TextView in bluelayout is what the user
            // sees.
            tab.setCustomView(view1);


        }
        // Unselect fires for the tab being left and select for the new one. For example, moving
        // from Love to Cool clears tab 0 and paints tab 4.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(TAG," inside on tab select"+tab.getPosition());

                // Every case does the same work for its own position, resetting the text from
                // tabname and applying the selected style. For example, position 3 shows "Rain" in
                // white on tabbackground. Positions above 9 match no case and change nothing.
                switch (tab.getPosition()){
        case 0:
            // The custom view set in the setup loop is the one fetched here.
            View view=tab.getCustomView();
            view.requestLayout();
            TextView tabimage=view.findViewById(R.id.tabname);
            tabimage.setText(tabname[0]);
            tabimage.setBackgroundResource(R.drawable.tabbackground);
            tabimage.setTextColor(getResources().getColor(R.color.white));

            break;
    case 1:
        View view1=tab.getCustomView();
        view1.requestLayout();
        TextView tabimage1=view1.findViewById(R.id.tabname);
        tabimage1.setText(tabname[1]);
        tabimage1.setBackgroundResource(R.drawable.tabbackground);
        tabimage1.setTextColor(getResources().getColor(R.color.white));

        break;
    case 2:
        View view2=tab.getCustomView();
        view2.requestLayout();
        TextView tabimage2=view2.findViewById(R.id.tabname);
        tabimage2.setText(tabname[2]);
        tabimage2.setBackgroundResource(R.drawable.tabbackground);
        tabimage2.setTextColor(getResources().getColor(R.color.white));

        break;
    case 3:
        View view3=tab.getCustomView();
        view3.requestLayout();
        TextView tabimage3=view3.findViewById(R.id.tabname);
        tabimage3.setText(tabname[3]);
        tabimage3.setBackgroundResource(R.drawable.tabbackground);
        tabimage3.setTextColor(getResources().getColor(R.color.white));

        break;

    case 4:
        View view4=tab.getCustomView();
        view4.requestLayout();
        TextView tabimage4=view4.findViewById(R.id.tabname);
        tabimage4.setText(tabname[4]);
        tabimage4.setBackgroundResource(R.drawable.tabbackground);
        tabimage4.setTextColor(getResources().getColor(R.color.white));

        break;
    case 5:
        View view5=tab.getCustomView();
        view5.requestLayout();
        TextView tabimage5=view5.findViewById(R.id.tabname);
        tabimage5.setText(tabname[5]);
        tabimage5.setBackgroundResource(R.drawable.tabbackground);
        tabimage5.setTextColor(getResources().getColor(R.color.white));

        break;
    case 6:
        View view6=tab.getCustomView();
        view6.requestLayout();
        TextView tabimage6=view6.findViewById(R.id.tabname);
        tabimage6.setText(tabname[6]);
        tabimage6.setBackgroundResource(R.drawable.tabbackground);
        tabimage6.setTextColor(getResources().getColor(R.color.white));

        break;
    case 7:
        View view7=tab.getCustomView();
        view7.requestLayout();
        TextView tabimage7=view7.findViewById(R.id.tabname);
        tabimage7.setText(tabname[7]);
        tabimage7.setBackgroundResource(R.drawable.tabbackground);
        tabimage7.setTextColor(getResources().getColor(R.color.white));

        break;
    case 8:
        View view8=tab.getCustomView();
        view8.requestLayout();
        TextView tabimage8=view8.findViewById(R.id.tabname);
        tabimage8.setText(tabname[8]);
        tabimage8.setBackgroundResource(R.drawable.tabbackground);
        tabimage8.setTextColor(getResources().getColor(R.color.white));

        break;
    case 9:
        View view9=tab.getCustomView();
        view9.requestLayout();
        TextView tabimage9=view9.findViewById(R.id.tabname);
        tabimage9.setText(tabname[9]);
        tabimage9.setBackgroundResource(R.drawable.tabbackground);
        tabimage9.setTextColor(getResources().getColor(R.color.white));

        break;
                }
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab){
                // Mirror of the selected styling: black text, and background resource 0 removes
                // the tabbackground drawable.
                switch (tab.getPosition()){
                    case 0:
                        View view1=tab.getCustomView();
                        view1.requestLayout();
                        TextView tabimage=view1.findViewById(R.id.tabname);
                        tabimage.setText(tabname[0]);
                        tabimage.setTextColor(getResources().getColor(R.color.black));
                        // Clearing the background is what takes the highlight away, since the text
                        // itself is only reset.
                        tabimage.setBackgroundResource(0);

                        break;
                    case 1:
                        View view2=tab.getCustomView();
                        view2.requestLayout();
                        TextView tabimage1=view2.findViewById(R.id.tabname);
                        tabimage1.setText(tabname[1]);
                        tabimage1.setTextColor(getResources().getColor(R.color.black));
                        tabimage1.setBackgroundResource(0);

                        break;
                    case 2:
                        View view3=tab.getCustomView();
                        view3.requestLayout();
                        TextView tabimage3=view3.findViewById(R.id.tabname);
                        tabimage3.setText(tabname[2]);
                        tabimage3.setTextColor(getResources().getColor(R.color.black));
                        tabimage3.setBackgroundResource(0);

                        break;
                    case 3:
                        View view4=tab.getCustomView();
                        view4.requestLayout();
                        TextView tabimage4=view4.findViewById(R.id.tabname);
                        tabimage4.setText(tabname[3]);
                        tabimage4.setTextColor(getResources().getColor(R.color.black));
                        tabimage4.setBackgroundResource(0);

                        break;
                    case 4:
                        View view5=tab.getCustomView();
                        view5.requestLayout();
                        TextView tabimage5=view5.findViewById(R.id.tabname);
                        tabimage5.setText(tabname[4]);
                        tabimage5.setTextColor(getResources().getColor(R.color.black));
                        tabimage5.setBackgroundResource(0);

                        break;
                    case 5:
                        View view6=tab.getCustomView();
                        view6.requestLayout();
                        TextView tabimage6=view6.findViewById(R.id.tabname);
                        tabimage6.setText(tabname[5]);
                        tabimage6.setTextColor(getResources().getColor(R.color.black));
                        tabimage6.setBackgroundResource(0);

                        break;
                    case 6:
                        View view7=tab.getCustomView();
                        view7.requestLayout();
                        TextView tabimage7=view7.findViewById(R.id.tabname);
                        tabimage7.setText(tabname[6]);
                        tabimage7.setTextColor(getResources().getColor(R.color.black));
                        tabimage7.setBackgroundResource(0);

                        break;
                    case 7:
                        View view8=tab.getCustomView();
                        view8.requestLayout();
                        TextView tabimage8=view8.findViewById(R.id.tabname);
                        tabimage8.setText(tabname[7]);
                        tabimage8.setTextColor(getResources().getColor(R.color.black));
                        tabimage8.setBackgroundResource(0);

                        break;
                    case 8:
                        View view9=tab.getCustomView();
                        view9.requestLayout();
                        TextView tabimage9=view9.findViewById(R.id.tabname);
                        tabimage9.setText(tabname[8]);
                        tabimage9.setTextColor(getResources().getColor(R.color.black));
                        tabimage9.setBackgroundResource(0);

                        break;
                    case 9:
                        View view0=tab.getCustomView();
                        view0.requestLayout();
                        TextView tabimage0=view0.findViewById(R.id.tabname);
                        tabimage0.setText(tabname[9]);
                        tabimage0.setTextColor(getResources().getColor(R.color.black));
                        tabimage0.setBackgroundResource(0);

                        break;
                }
                Log.d(TAG,"in side on TabUnselected click"+tab.getPosition());
            }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

            Log.d(TAG,"in side of onTabreselected");

        }
    });
        return view;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages go to this fragment's child manager, so they leave together with its view.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // Call order fixes each page's position, and it must keep matching the tabname order and
        // the setup loop.
        adapter.addFragment(lovetabfragment, "Love");
        adapter.addFragment(romantictabfragment, "Romantic");
        adapter.addFragment(friendshiptabfragment, "Friendship");
        adapter.addFragment(rainfragment, "Rain");
        adapter.addFragment(cooltabfragment, "Cool");
        adapter.addFragment(decembertabfragment,"december");
        adapter.addFragment(festivaltabfragment,"festival");
        adapter.addFragment(flowertabfragment,"flower");
        adapter.addFragment(naturetabfragment,"nature");
        adapter.addFragment(sadtabfragment,"sad");
        viewPager.setAdapter(adapter);
    }
    /**
     * Hands out the prebuilt fragments by position. As a state adapter it may destroy a page's
     * view and later add the same instance back.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Kept parallel with mFragmentTitleList, so index i in both lists describes the same page.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one, so each page keeps the arguments
            // Bundle set in onCreateView.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, which keeps their indexes aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public int getItemPosition(Object object) {
            Log.d(TAG," inside  of getitemposition");
            // POSITION_NONE reports every page as having no position, so a data change makes the
            // ViewPager rebuild all pages.
            return POSITION_NONE;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are what setupWithViewPager gives the tabs, but the custom label views take
            // their place on screen.
            return mFragmentTitleList.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            Log.d(TAG," inside  of setprimeray item"+position);

        }
    }

/**
 * Must come before onCreateView for the pages to receive it. A later call reaches only the back
 * button, which reads the field at click time.
 */
public void oncategarytextselected(Categaryinterface categaryinterface){
        this.categaryinterface=categaryinterface;
}
}
