/*
 * Builds a grid of the selected customer's analysis pictures, highest seq first, and returns the
 * tapped picture's file path to the caller with RESULT_OK before closing. Paths come from the
 * local Realm analysis records and are kept only when the file still exists on disk, so every grid
 * cell maps to a file. With no selected customer the grid is empty.
 */
package com.brinoren.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brinoren.App;
import com.brinoren.R;
import com.brinoren.act.MainAct;
import com.brinoren.constant.Key;
import com.brinoren.constant.Tag;
import com.brinoren.realm.AnalysisRO;
import com.brinoren.realm.UserRO;

import io.realm.Sort;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * The selected customer's analysed pictures; the one tapped goes back as RESULT_DATA.
 */
public class ImageSelectionFrag extends CommonFrag {
    private GridView mGridView;
    /**
     * Shared by the adapter and the click handler, so a grid position is also an index into this
     * list.
     */
    private final List<String> mPaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_image_selection, container, false);
        mGridView = (GridView) view.findViewById(R.id.grid_image);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra(Key.RESULT_DATA.value(), mPaths.get(position));
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
    }

    @Override
    protected void initialize() {
        initializeActionBar();
        UserRO customer = App.get().getSelectedCustomer(getRealm());
        if (customer != null) {
            for (AnalysisRO analysis : getRealm().where(AnalysisRO.class).equalTo("customerId", customer.getSeq())
                    .findAllSorted("seq", Sort.DESCENDING)) {
                String path = analysis.getImagePath();
                // Records with a blank path, or whose file has been deleted, are skipped, so the
                // returned path named an existing file when the grid was built.
                if (StringUtils.isNotBlank(path) && new File(path).exists()) {
                    mPaths.add(path);
                }
            }
        }
        // The resource id 0 is never inflated because getView below builds its own ImageView
        // instead of using the base layout.
        mGridView.setAdapter(new ArrayAdapter<String>(getActivity(), 0, mPaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    // Cells fill the column width and are 100 dp tall, converted to pixels for the
                    // current screen.
                    imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, App.get().dpToPixel(100)));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // A recycled cell just gets the new file loaded into it; Glide shows a
                // one-tenth-size thumbnail while the full image loads.
                Glide.with(getActivity()).load(new File(getItem(position))).thumbnail(0.1f).into(imageView);
                return imageView;
            }
        });
    }

    @Override
    protected void initializeActionBar() {
        Activity act = getActivity();
        if (act != null && act instanceof MainAct) {
            ((MainAct) act).initializeActionBar(R.color.c_00b4d5, R.drawable.arrow_left1, getString(R.string.title_compare_image), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.equals(Tag.ACTION_BAR_LEFT_BUTTON.value(), String.valueOf(v.getTag()))) {
                        getActivity().finish();
                    }
                }
            });
        }
    }
}
