/*
 * Builds a plan picker from a list given to the constructor. onCreateView adds one row per plan to
 * llPlans, and each row keeps its SkuDetails as its tag, so selectPlan can find rows and recolour
 * them by identity. The chosen plan stays in selectedSkuDetails for the subscribe listener. When
 * the system re-creates the dialog without a list, onCreate dismisses it at once.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.SkuDetails;
import com.app.nativex.statussaver.R;
import com.app.nativex.statussaver.WhatsappActivity;

import java.util.ArrayList;

/**
 * Lists the subscription plans, one row per SkuDetails (title and price). Tapping a row makes it
 * selectedSkuDetails; the subscribe button launches the purchase flow of the selected plan (the
 * first one when none was picked) through BillingOrAnimationClickListener, kind 0.
 */
public class BillingDialogFragment extends DialogFragment {
    /**
     * Row backgrounds for the selected plan and for every other row.
     */
    public static final int COLOR_SELECTED = Color.parseColor("#C8E6C9");
    public static final int COLOR_UNSELECTED = Color.parseColor("#F2F2F2");

    public ArrayList<SkuDetails> skuDetailsList;
    public SkuDetails selectedSkuDetails;
    public billing.BillingClient billingClient;
    public WhatsappActivity activity;

    public LinearLayout llPlans;

    /** Only for the system's re-creation: without its plans the dialog closes at once. */
    public BillingDialogFragment() {
    }

    public BillingDialogFragment(ArrayList<SkuDetails> skuDetailsList, WhatsappActivity activity,
            billing.BillingClient billingClient) {
        this.skuDetailsList = skuDetailsList;
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity passed to the constructor wins; the context fills the field only after a
        // re-creation that left it null.
        if (this.activity == null && context instanceof WhatsappActivity) {
            this.activity = (WhatsappActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogWide);
        if (skuDetailsList == null) {
            // An empty list means that if onCreateView still runs, it builds no rows instead of
            // failing on null.
            skuDetailsList = new ArrayList<>();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_billing, container, false);
        llPlans = rootView.findViewById(R.id.ll_plans);
        for (SkuDetails skuDetails : skuDetailsList) {
            llPlans.addView(createPlanRow(skuDetails));
        }
        rootView.findViewById(R.id.btn_subscribe).setOnClickListener(new BillingOrAnimationClickListener(this, 0));
        rootView.findViewById(R.id.iv_close).setOnClickListener(new DismissDialogClickListener(this));
        return rootView;
    }

    /** One clickable row: the plan's title and price. */
    public TextView createPlanRow(final SkuDetails skuDetails) {
        TextView row = new TextView(requireContext());
        // 12dp is converted to pixels for this screen; at density 2.0 that gives 24 px of padding
        // and a 12 px bottom margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(Color.BLACK);
        row.setText(skuDetails.getTitle() + "\n" + skuDetails.getPrice());
        // A row built after a plan was picked starts already marked.
        row.setBackgroundColor(skuDetails == selectedSkuDetails ? COLOR_SELECTED : COLOR_UNSELECTED);
        row.setTag(skuDetails);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = padding / 2;
        row.setLayoutParams(params);
        row.setClickable(true);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPlan(skuDetails);
            }
        });
        return row;
    }

    /** Makes the plan the selected one and marks its row, unmarking the others. */
    public void selectPlan(SkuDetails skuDetails) {
        selectedSkuDetails = skuDetails;
        for (int i = 0; i < llPlans.getChildCount(); i++) {
            View row = llPlans.getChildAt(i);
            // Compares by reference, so a row matches only the very SkuDetails object taken from
            // skuDetailsList, not an equal copy.
            row.setSelected(row.getTag() == skuDetails);
            row.setBackgroundColor(row.getTag() == skuDetails ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }
}
