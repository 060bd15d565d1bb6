package com.example.mylibrary.exit.slider;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mylibrary.AppResources;
import com.example.mylibrary.exit.ExitActivity;
import com.squareup.picasso.Picasso;

/**
 * Pages through the banners of the promoted apps that ExitActivity collected; a tap on a banner
 * opens that app's link. Exit closes the app, No goes back to the target activity, so the user can
 * leave even when the list could not be fetched.
 */
public class GiftSliderActivity extends Activity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.slider_activity);

        pager = (ViewPager) findViewById(AppResources.ViewIds.pager);
        // The adapter reads ExitActivity's static lists directly, so the page count is whatever
        // appBanners holds when the pager asks.
        pager.setAdapter(new BannerAdapter());

        // The lists are only filled by a successful fetch in ExitActivity; offline they are empty.
        TextView networkStatus = (TextView) findViewById(AppResources.ViewIds.network_status);
        if (ExitActivity.appBanners.isEmpty()) {
            networkStatus.setText("No apps to show. Check your internet connection.");
            networkStatus.setVisibility(View.VISIBLE);
        } else {
            networkStatus.setVisibility(View.GONE);
        }

        findViewById(AppResources.ViewIds.exit_btn).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // finishAffinity closes this activity and every activity below it in the
                        // task that shares its affinity, so Exit leaves the app instead of
                        // returning to a previous screen.
                        finishAffinity();
                    }
                });

        findViewById(AppResources.ViewIds.exit_no).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // targetActivity is started afresh and this screen finishes, so the slider
                        // is not left on the back stack behind it.
                        startActivity(new Intent(GiftSliderActivity.this,
                                SplashScreen.targetActivity));
                        finish();
                    }
                });
    }

    /**
     * One slider_adapter page per banner; banners and links are read at the same index.
     */
    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ExitActivity.appBanners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the right
            // test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = LayoutInflater.from(GiftSliderActivity.this).inflate(
                    AppResources.LayoutIds.slider_adapter, container, false);
            ImageView imageView = (ImageView) page.findViewById(AppResources.ViewIds.imageView);

            // The placeholder icon stays in the view until the banner has loaded.
            Picasso.with(GiftSliderActivity.this)
                    .load(ExitActivity.appBanners.get(position))
                    .placeholder(AppResources.DrawableIds.lib_exit_app_default_icon).into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // appLinks must hold an entry at every index appBanners has. The final
                    // position is what ties this listener to its own page.
                    intent.setData(Uri.parse(ExitActivity.appLinks.get(position)));
                    startActivity(intent);
                }
            });

            // The page has to be in the container before it is returned. destroyItem removes the
            // same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
