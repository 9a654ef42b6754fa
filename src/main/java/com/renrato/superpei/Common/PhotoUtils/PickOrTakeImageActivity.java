/*
 * Runs a gallery screen that lists the device's images in a three-column grid and lets the user
 * tick up to extra_nums of them. onCreate builds the whole UI in code, then loadImages fills
 * mImageList from MediaStore. Taps toggle paths in mChooseList, which both the cell number badges
 * and the finish button's counter read. clickFinish returns the ticked paths in tap order, and
 * when a "tag" extra is present it also passes them to ImagePicker.handleResult before finishing.
 */
package com.renrato.superpei.Common.PhotoUtils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renrato.superpei.util.ImagePicker;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册多选: 输入 extra_nums (最多可选张数), 完成时 RESULT_OK 带回 data (ArrayList<String> 图片绝对路径);
 * 由 ImagePicker 打开时 (mode, tag) 交给 ImagePicker.handleResult
 */
public class PickOrTakeImageActivity extends Activity {

    /**
     * Every listed image path, newest first, filled once by loadImages and indexed by grid
     * position.
     */
    private final ArrayList<String> mImageList = new ArrayList<>();
    /**
     * Chosen paths in the order they were tapped; a path's index here plus one is the number shown
     * on its cell.
     */
    private final ArrayList<String> mChooseList = new ArrayList<>();
    private int maxNum;
    private TextView mFinishButton;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the extra is missing, which makes the screen single-select.
        maxNum = getIntent().getIntExtra("extra_nums", 1);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setTextColor(Color.WHITE);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        TextView title = new TextView(this);
        title.setText("相册");
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        mFinishButton = new TextView(this);
        mFinishButton.setTextColor(Color.WHITE);
        mFinishButton.setPadding(pad, pad, pad, pad);
        mFinishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFinish();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(mFinishButton);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Each cell is a square one third of the screen width; a 1080 px wide screen gives 360 px
        // cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public Object getItem(int position) {
                return mImageList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused cell is always a FrameLayout built below, with the image at child 0 and
                // the badge at child 1. The index lookups further down rely on that order.
                FrameLayout cell = (FrameLayout) convertView;
                if (cell == null) {
                    cell = new FrameLayout(PickOrTakeImageActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.addView(new SimpleDraweeView(PickOrTakeImageActivity.this));
                    TextView mark = new TextView(PickOrTakeImageActivity.this);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(Color.parseColor("#8000BFFF"));
                    mark.setGravity(Gravity.CENTER);
                    cell.addView(mark);
                }
                String path = mImageList.get(position);
                SimpleDraweeView image = (SimpleDraweeView) cell.getChildAt(0);
                // Asks Fresco to decode at cell size rather than full resolution, and passes the
                // old controller so it can be reused when a cell is recycled.
                image.setController(Fresco.newDraweeControllerBuilder()
                        .setOldController(image.getController())
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(path)))
                                .setResizeOptions(new ResizeOptions(size, size)).build())
                        .build());
                TextView mark = (TextView) cell.getChildAt(1);
                // If this path was the second one tapped, index is 1 and the badge shows "2"; for
                // a path not chosen, index is -1 and the badge is hidden.
                int index = mChooseList.indexOf(path);
                mark.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
                mark.setText(String.valueOf(index + 1));
                return cell;
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mImageList.get(position);
                // A tap on a chosen path always unselects it, even at the limit; a new path is
                // added only while fewer than maxNum are chosen, otherwise a toast names the
                // limit.
                if (mChooseList.contains(path)) {
                    mChooseList.remove(path);
                } else if (mChooseList.size() >= maxNum) {
                    Toast.makeText(PickOrTakeImageActivity.this, "最多选择" + maxNum + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    mChooseList.add(path);
                }
                refreshButton();
                // Redraws every cell because removing a path shifts the numbers of all paths
                // chosen after it.
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // Must come after the adapter exists, since loadImages notifies it; refreshButton likewise
        // needs mFinishButton to have been created.
        loadImages();
        refreshButton();
    }

    /**
     * 读出媒体库里的图片, 最新的在前
     */
    private void loadImages() {
        // Runs on the main thread and asks only for the file path column, newest first by date
        // added.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Skips null paths and files that no longer exist, so every listed path points to a
            // file on disk.
            if (path != null && new File(path).exists()) {
                mImageList.add(path);
            }
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    private void refreshButton() {
        // With 2 chosen and a limit of 9, the label reads "完成(2/9)".
        mFinishButton.setText("完成(" + mChooseList.size() + "/" + maxNum + ")");
    }

    private void clickFinish() {
        // With nothing chosen the screen stays open and no result is set.
        if (mChooseList.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("data", mChooseList);
        // Set before finish so the caller's onActivityResult receives RESULT_OK with the path list
        // under "data".
        setResult(RESULT_OK, data);
        if (getIntent().hasExtra("tag")) { // started by util.ImagePicker: the pick goes on to its caller
            // mode falls back to 1 when the starting intent did not supply it.
            ImagePicker.handleResult(this, getIntent().getIntExtra("mode", 1), getIntent().getStringExtra("tag"), mChooseList);
        }
        finish();
    }
}
