/*
 * A full-screen dialog that shows album pictures in a three-column grid. The caller supplies the
 * picture list with setImageList and the click listener with addItemClickListener before showing
 * the dialog. onActivityCreated then hands both to a new PuzzleImageListAdapter. The window has no
 * title and a transparent background.
 */
package com.evvenix.qjnn.puzzle.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.PictureAlbumItem;
import com.evvenix.qjnn.view.adapter.PuzzleImageListAdapter;
import com.evvenix.qjnn.view.adapter.base.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectImageDialog extends DialogFragment {
    private View view;
    private RecyclerView imageList;
    private PuzzleImageListAdapter imageListAdapter;
    private Activity activity;
    /**
     * This list is owned by the dialog. setImageList replaces its contents instead of its
     * reference.
     */
    private List<PictureAlbumItem> imgList = new ArrayList<PictureAlbumItem>();
    private BaseAdapter.OnItemClickListener itemClickListener;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_select_image, container);
        imageList = (RecyclerView) view.findViewById(R.id.list);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs before super.onActivityCreated, because the dialog's content is set there and
        // requestFeature must come before any content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        imageList.setLayoutManager(new GridLayoutManager(getActivity().getApplicationContext(), 3));
        // The adapter starts with an empty list and is then filled from imgList.
        imageListAdapter = new PuzzleImageListAdapter(activity, new ArrayList<>());
        imageListAdapter.addAll(imgList);
        imageListAdapter.notifyDataSetChanged();
        imageList.setAdapter(imageListAdapter);
        imageListAdapter.setOnItemClickListener(itemClickListener);
        // Background and size are set after super.onActivityCreated, so they are applied to the
        // dialog's window once it is set up.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    public void showDialog(FragmentManager fragmentManager, String string, int size) {

        // The fragment is always shown under the fixed tag "tag".
        show(fragmentManager, "tag");
    }

    /**
     * The elements are copied into the dialog's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setImageList(List<PictureAlbumItem> imgList) {
        this.imgList.clear();
        this.imgList.addAll(imgList);
    }

    /**
     * The listener is only stored here. It reaches the adapter in onActivityCreated.
     */
    public void addItemClickListener(BaseAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
