/*
 * Shows a full-screen dialog with two panels that swap in place: a single-choice main list and a
 * detail list loaded from string arrays. Picking a main entry marks it selected, hides the main
 * panel and shows the detail panel, reloading the detail entries for positions 0 and 1. Picking a
 * detail entry switches back and copies that entry's title and subtitle into two text views. The
 * shared toolbar from SessionManager is shown when the dialog is created and released when it is
 * closed. Factory builds the dialog from a Context and shows it on a FragmentManager.
 */
package com.sdk.hw.activity.acount;

import app.ui.adapter.SingleChoiceAdapter;
import app.ui.adapter.TextListAdapter;
import app.core.SessionManager;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sdk.cn.StringFogDecoder;
import com.sdk.hw.utils.string.ResourceUtil;

public class OptionDialog extends DialogFragment {

    /**
     * Holds the host used for every resource lookup and adapter; the constructor may set it, but
     * onCreate always replaces it with getActivity().
     */
    private Activity activity;
    private SingleChoiceAdapter mainAdapter;
    private TextListAdapter detailAdapter;
    /**
     * Parallel arrays: the detail list shows titles, and a tapped row's position indexes both
     * arrays, so subtitles needs at least as many entries as titles.
     */
    private String[] titles;
    private String[] subtitles;

    private ListView mainList;
    RelativeLayout mainLayout;
    private ListView detailList;
    LinearLayout detailLayout;
    TextView titleView;
    TextView subtitleView;

    static {
        StringFogDecoder.decode("");
    }

    /**
     * The platform recreates fragments through this public no-argument constructor, which is why
     * onCreate sets activity again instead of relying on the other constructor.
     */
    public OptionDialog() {
    }

    public OptionDialog(Context context) {
        // Throws ClassCastException if the context is not an Activity.
        activity = (Activity) context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        int theme = ResourceUtil.getStyleId(activity, StringFogDecoder.decode(""));

        // setStyle only takes effect before the dialog is built, so it has to run here in onCreate
        // and not in onCreateView or later.
        setStyle(STYLE_NO_FRAME, theme);
        // Paired with releaseToolbar in the close and back handlers below.
        SessionManager.getInstance().showToolbar();
        initialize();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(
                ResourceUtil.getLayoutId(activity, StringFogDecoder.decode("")), container, false);
        TextView titleTextView = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        titleTextView.setText(getResources().getString(
                ResourceUtil.getStringId(activity, StringFogDecoder.decode(""))));
        FrameLayout closeButton = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        // Close button: dismisses, then releases the toolbar only if it is still showing.
        view.findViewById(ResourceUtil.getId(activity, StringFogDecoder.decode("")))
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        OptionDialog.this.dismiss();

                        if (SessionManager.getInstance().getToolbar().isShowing()) {
                            SessionManager.getInstance().releaseToolbar();
                        }
                    }
                });

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog does not also run its default
                // cancel; every other key returns false and is left to normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    OptionDialog.this.dismiss();

                    if (SessionManager.getInstance().getToolbar().isShowing()) {
                        SessionManager.getInstance().releaseToolbar();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        mainLayout = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        detailLayout = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode("")));

        mainList = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode(
                        "")));

        titleView = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode(
                        "")));
        subtitleView = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode(
                        "")));

        // Switches to the detail panel; detailList is looked up further down, but this listener
        // only reads it on a click, after onCreateView has returned.
        AdapterView.OnItemClickListener clickListener =
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                                      long id) {
                        mainAdapter.setSelectedIndex(position);
                        detailLayout.setVisibility(View.VISIBLE);
                        mainLayout.setVisibility(View.GONE);

                        // Only positions 0 and 1 load new arrays; any other position still swaps
                        // the panels but keeps whatever detail entries were loaded last.
                        if (position == 0) {
                            titles = activity.getResources()
                                    .getStringArray(ResourceUtil.getArrayId(activity,
                                            StringFogDecoder.decode("")));
                            subtitles = activity.getResources()
                                    .getStringArray(ResourceUtil.getArrayId(activity,
                                            StringFogDecoder.decode("")));
                            detailAdapter = new TextListAdapter(activity, titles);
                            detailList.setAdapter(detailAdapter);
                        } else if (position == 1) {
                            titles = activity.getResources()
                                    .getStringArray(ResourceUtil.getArrayId(activity,
                                            StringFogDecoder.decode("")));
                            subtitles = activity.getResources()
                                    .getStringArray(ResourceUtil.getArrayId(activity,
                                            StringFogDecoder.decode("")));
                            detailAdapter = new TextListAdapter(activity, titles);
                            detailList.setAdapter(detailAdapter);
                        }
                    }
                };
        mainList.setOnItemClickListener(clickListener);

        // Fills the main list; the click listener is attached above, but nothing fires until the
        // user taps a row.
        String[] menuTitles = getResources().getStringArray(
                ResourceUtil.getArrayId(activity, StringFogDecoder.decode("")));
        mainAdapter = new SingleChoiceAdapter(activity, menuTitles);
        mainList.setAdapter(mainAdapter);

        detailList = view.findViewById(
                ResourceUtil.getId(activity, StringFogDecoder.decode("")));
        // Initial detail contents, shown until a main entry is picked and replaces them.
        titles =
                activity.getResources().getStringArray(
                        ResourceUtil.getArrayId(activity, StringFogDecoder.decode("")));
        subtitles =
                activity.getResources().getStringArray(
                        ResourceUtil.getArrayId(activity, StringFogDecoder.decode("")));
        detailAdapter = new TextListAdapter(activity, titles);
        detailList.setAdapter(detailAdapter);

        // Detail rows return to the main panel and show the chosen entry; titles and subtitles are
        // read at click time, so they reflect the latest main selection.
        AdapterView.OnItemClickListener detailListener =
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                                                      long id) {
                        detailLayout.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.VISIBLE);
                        // For example, tapping the third detail row (position 2) shows titles[2]
                        // and subtitles[2].
                        titleView.setText(titles[position]);
                        subtitleView.setText(subtitles[position]);
                    }
                };
        detailList.setOnItemClickListener(detailListener);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    OptionDialog.this.dismiss();
                    if (SessionManager.getInstance().getToolbar().isShowing()) {
                        SessionManager.getInstance().releaseToolbar();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        return view;
    }

    @Override public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Immersive flags hide the status and navigation bars while keeping the layout stable when
        // the bars reappear.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏显示
        WindowManager windowManager = window.getWindowManager();
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        // MATCH_PARENT on both axes with centre gravity makes the dialog window fill the screen.
        window.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        window.getAttributes().height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
    }

    private void initialize() {
    }


    public static class Factory {

        private OptionDialog createFragment(Context context) {

            return new OptionDialog(context);
        }

        public OptionDialog show(Context context, FragmentManager fragmentManager) {
            // Without a FragmentManager nothing is shown: an error is logged and null returned, so
            // callers must check the result.
            if (fragmentManager == null) {
                Log.e(StringFogDecoder.decode(""), StringFogDecoder.decode(""));

                return null;
            }

            // Built through the Context constructor, then added under a fixed tag.
            OptionDialog mOptionDialog = createFragment(context);
            mOptionDialog.show(fragmentManager, StringFogDecoder.decode(""));
            return mOptionDialog;
        }
    }
}
