/*
 * Shows a hospital's introduction page. newInstance stores the unit id in the arguments; onCreate
 * reads it back and starts a detail request that is given MyHandler; onCreateView inflates the
 * layout, binds the views and shows the progress bar. On a message with what 0 carrying a
 * successful JSON reply, the handler hides the progress bar, shows the scroll view and fills the
 * name, phone, address, bus route, introduction and website. It then calls updateExpandButton to
 * decide whether the introduction can be expanded. Long presses copy the name or address, and taps
 * dial the phone or open the website.
 */
package com.zallatra.pkuszh.activity.hoshomepage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zallatra.pkuszh.R;
import com.zallatra.pkuszh.util.ComprehensiveJumpUntil;
import com.zallatra.pkuszh.util.StringUtils;
import com.zallatra.pkuszh.util.ViewCommonUtils;
import com.zallatra.pkuszh.util.mobclickagent.UmengMobclickAgentUntil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class Hos_ContentFragment extends Fragment {

    /**
     * Assigned by the view injector in onCreateView and set to null in onDestroyView, so they are
     * non-null only between those two calls.
     */
    TextView expandLabel;
    ImageView arrowImage;
    RelativeLayout expandLayout;
    TextView expandContent;
    TextView hospitalName;
    TextView phone;
    TextView address;
    TextView website;
    TextView busRoute;
    ProgressBar loadingBar;
    ScrollView scrollView;

    /**
     * unitId comes from the arguments. unitAlias and addressText keep the trimmed name and address
     * from the last successful reply.
     */
    String unitId;
    String unitAlias;
    String addressText;

    /**
     * Created with the fragment so it already exists when onCreate issues the request. It holds
     * only a weak reference back to this fragment.
     */
    private MyHandler handler = new MyHandler(this);

    /**
     * Use this factory rather than the bare constructor, because onCreate reads the unit id from
     * the arguments and would find none otherwise.
     */
    public static Hos_ContentFragment newInstance(String unitId) {
        Hos_ContentFragment fragment = new Hos_ContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("unit_id", unitId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The expand row is shown only when the introduction text is non-empty and spans at least two
     * lines. For example, an empty or one-line introduction hides the row, and no click listener
     * is set.
     */
    public void updateExpandButton() {
        if (!expandContent.getText().equals("")) {
            if (expandContent.getLineCount() >= 2) {
                expandLayout.setVisibility(View.VISIBLE);
                // Toggles the introduction between two lines and its full length
                expandLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current line count picks the direction. Exactly 2 counts as
                        // collapsed, so the text expands to at most 200 lines with no ellipsis.
                        // Any other count collapses it back to 2 lines ending in an ellipsis, with
                        // the label and arrow swapped to match.
                        if (expandContent.getLineCount() == 2) {
                            expandContent.setMaxLines(200);
                            expandContent.setEllipsize(null);
                            expandLabel.setText(getString(R.string.expand_content));
                            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.hos_img_pull_up));
                        } else {
                            expandContent.setMaxLines(2);
                            expandContent.setEllipsize(TextUtils.TruncateAt.END);
                            expandLabel.setText(getString(R.string.pull_down));
                            arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.hos_img_pull_down));
                        }
                    }
                });
            } else {
                expandLayout.setVisibility(View.GONE);
            }
        } else {
            expandLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false, so the long press is reported to the injector's listener as not consumed.
     */
    public boolean copyHosName(TextView mHosName) {
        ViewCommonUtils.copyText(getActivity(), mHosName);
        return false;
    }

    /**
     * Builds a tel: URI from the trimmed phone text, e.g. " 12345 " becomes tel:12345. ACTION_DIAL
     * opens the dialer with the number filled in but does not place the call.
     */
    public void callPhone() {
        startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phone.getText().toString().trim())));
    }

    public boolean copyHosAddress(TextView mHosAddress) {
        ViewCommonUtils.copyText(getActivity(), mHosAddress);
        return false;
    }

    /**
     * Hands the trimmed website text and the app name to the shared helper that opens the page.
     */
    public void openWebsite() {
        String url = website.getText().toString().trim();
        ComprehensiveJumpUntil.openWebPage(getActivity(), url, getResources().getString(R.string.app_name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitId = getArguments().getString("unit_id");
        // Issued before any view exists. The reply is applied by handler, which checks scrollView
        // before touching views.
        HosHomePageReq.requestUnitDetail(getActivity(), unitId, 0, false, false, handler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_hos_content, container, false);
        ButterKnife.inject(this, view);
        // The progress bar stays visible until a successful reply hides it.
        loadingBar.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so a reply arriving later finds scrollView null and
        // changes nothing.
        ButterKnife.reset(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs the introduction event each time the fragment becomes visible to the user.
        if (isVisibleToUser) {
            UmengMobclickAgentUntil.recordEvent(getActivity(), "hospita_introduction");
        }
    }

    // Fills the views from the hospital detail response
    static class MyHandler extends Handler {
        /**
         * Weak, so a pending message does not keep a dismissed fragment alive. Once the fragment
         * is collected, handleMessage does nothing.
         */
        private WeakReference<Hos_ContentFragment> fragmentRef;

        MyHandler(Hos_ContentFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            Hos_ContentFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Only what 0 is handled. Its obj is the response as a JSON string, and a null or
                // empty string is ignored.
                switch (msg.what) {
                    case 0:
                        if (!StringUtils.isEmptyOrNull((String) msg.obj)) {
                            try {
                                JSONObject jsonObject = new JSONObject((String) msg.obj);
                                // Only a status above 0 fills the views; otherwise the progress
                                // bar remains showing.
                                if (jsonObject.getInt("status") > 0) {
                                    // scrollView is null before onCreateView and after
                                    // onDestroyView, so replies that come while no views are bound
                                    // are skipped.
                                    if (fragment.scrollView != null) {
                                        fragment.loadingBar.setVisibility(View.GONE);
                                        fragment.scrollView.setVisibility(View.VISIBLE);
                                        jsonObject = jsonObject.getJSONObject("data");
                                        // Each key is applied only when present and not JSON null,
                                        // so a missing key leaves that view's text unchanged.
                                        if (!jsonObject.isNull("unit_alias")) {
                                            fragment.unitAlias = jsonObject.getString("unit_alias").trim();
                                            fragment.hospitalName.setText(fragment.unitAlias);
                                        }
                                        if (!jsonObject.isNull("phone")) {
                                            fragment.phone.setText(jsonObject.getString("phone"));
                                        }
                                        if (!jsonObject.isNull("address")) {
                                            fragment.addressText = jsonObject.getString("address").trim();
                                            fragment.address.setText(fragment.addressText);
                                        }
                                        if (!jsonObject.isNull("bus_route")) {
                                            fragment.busRoute.setText(jsonObject.getString("bus_route"));
                                        }
                                        if (!jsonObject.isNull("detail")) {
                                            // detail holds HTML, which Html.fromHtml turns into
                                            // styled text.
                                            fragment.expandContent.setText(Html.fromHtml(jsonObject.getString("detail")));
                                        }
                                        if (!jsonObject.isNull("url")) {
                                            fragment.website.setText(jsonObject.getString("url"));
                                        }
                                        // Runs after detail has been set, so the expand decision
                                        // uses the new introduction.
                                        fragment.updateExpandButton();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply, or a missing status or data key, only prints
                                // a stack trace, and views already filled keep their text.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            }
        }
    }

}
