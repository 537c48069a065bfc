/*
 * Shows a swipeable pager over the image paths passed in the "imageList" extra, opening at the
 * page given by "clickPosition". The confirm button returns the path at currentPosition to the
 * caller under "key_cover_path" with a success result. The back button and the system back action
 * both finish with the same slide-out animation. On Android 13 and later, a back callback is also
 * registered with the platform dispatcher.
 */
package com.fenvaro.visualizerlib.picture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvaro.equalizer10.R;

import java.util.ArrayList;

import unnamed.BackCallbackWrapper;
import unnamed.BackInvokeHelper;
import unnamed.DetailPageChangeListener;
import unnamed.DetailPagerAdapter;
import unnamed.StatusBarHelper;

@Deprecated
public class ImageDetailActivity extends Activity implements View.OnClickListener {
    public static final int emptyFlag = 0;
    public ViewPager viewPager;
    public ArrayList imageList = new ArrayList<String>();
    /**
     * startPosition is the page the pager opens on; currentPosition starts equal to it and is the
     * index the confirm button reads.
     */
    public int startPosition = 0, currentPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BackInvokeHelper.registerDetailBackCallback(getOnBackInvokedDispatcher(), new BackCallbackWrapper(1, this));
        }
        StatusBarHelper.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_image_detail);
        TextView textView = findViewById(R.id.tv_detail_title);
        viewPager = findViewById(R.id.view_pager);
        ImageView back = findViewById(R.id.iv_detail_back);
        back.setOnClickListener(this);
        ImageView ok = findViewById(R.id.iv_detail_ok);
        ok.setOnClickListener(this);
        ArrayList stringArrayList = getIntent().getStringArrayListExtra("imageList");
        // The list received from the intent replaces the empty default and is the same list handed
        // to the adapter, so the pager and onClick index the same data.
        imageList = stringArrayList;
        startPosition = getIntent().getIntExtra("clickPosition",0);
        currentPosition = startPosition;

        DetailPagerAdapter adapter = new DetailPagerAdapter();
        adapter.activity = this;
        adapter.images = imageList;
        viewPager.setAdapter(adapter);
        // Set after setAdapter so the pager already has pages to jump to; with "clickPosition"
        // absent it opens on page 0.
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new DetailPageChangeListener(this, 0));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_detail_back) {
            finish();
            // Called right after finish so the closing transition uses the slide-out animation
            // instead of the default one.
            overridePendingTransition(R.anim.fragment_none, R.anim.fragment_right_out);
        } else if (id == R.id.iv_detail_ok) {
            // The bounds check means the confirm button does nothing if the index is outside the
            // list, for example when the list is empty.
            if (currentPosition < imageList.size() && currentPosition >= 0){
                Intent intent = new Intent();
                String path = (String) imageList.get(currentPosition);
                intent.putExtra("key_cover_path",path);
                // -1 is the value of RESULT_OK, which the other picker activities test for before
                // forwarding the path.
                setResult(-1,intent);
                finish();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fragment_none, R.anim.fragment_right_out);
    }


}
