/*
 * Compound purchase button that inflates button_purchase into itself and switches between two
 * areas: a "use this deco" layout and a before-buy layout that shows a point price.
 * updateButtonType turns the deco's paid, purchased and pack flags into a PurchaseButtonType.
 * setPurchaseButtonType stores that type and sets the visibility of the child views. setPoint and
 * setUseThisDecoText only change text in the already bound views.
 */
package com.peldatia.android.linedeco.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldatia.android.linedeco.R;

/**
 * Every constructor runs initViews, so the child views are bound whichever way the button is
 * created.
 */
public class PurchaseButton extends RelativeLayout {
    private RelativeLayout rootView;

    private LinearLayout useThisDecoLayout;
    private TextView useThisDecoText;
    private TextView textBelowUseThisDecoText;

    private RelativeLayout beforeBuyLayout;
    private TextView purchaseText;
    private TextView pointText;

    private PurchaseButtonType purchaseButtonType;

    public PurchaseButton(Context context) {
        super(context);
        initViews();
    }

    public PurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PurchaseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout under this view, so the findViewById calls below search it.
        inflater.inflate(R.layout.button_purchase, this, true);

        rootView = (RelativeLayout) findViewById(R.id.purchaseButton_rootView);

        useThisDecoLayout = (LinearLayout) findViewById(R.id.purchaseButton_useThisDecoLayout);
        useThisDecoText = (TextView) findViewById(R.id.purchaseButton_useThisDecoText);
        textBelowUseThisDecoText = (TextView) findViewById(R.id.purchaseButton_textBelowUseThisDecoText);

        beforeBuyLayout = (RelativeLayout) findViewById(R.id.purchaseButton_beforeBuyLayout);
        purchaseText = (TextView) findViewById(R.id.purchaseButton_purchaseTextInBeforeBuyLayout);
        pointText = (TextView) findViewById(R.id.purchaseButton_pointTextInBeforeBuyLayout);

        // Only the field is set here; the inflated layout keeps its own visibilities until
        // setPurchaseButtonType is called.
        purchaseButtonType = PurchaseButtonType.FREE_BUTTON;
    }

    public void setPurchaseButtonType(PurchaseButtonType purchaseButtonType) {
        this.purchaseButtonType = purchaseButtonType;

        // Each branch hides one of the two areas. BEFORE_BUY_BUTTON leaves
        // textBelowUseThisDecoText as it was.
        if (purchaseButtonType == PurchaseButtonType.AFTER_BUY_BUTTON) {
            useThisDecoLayout.setVisibility(VISIBLE);
            textBelowUseThisDecoText.setVisibility(VISIBLE);
            beforeBuyLayout.setVisibility(GONE);
        } else if (purchaseButtonType == PurchaseButtonType.BEFORE_BUY_BUTTON) {
            useThisDecoLayout.setVisibility(GONE);
            beforeBuyLayout.setVisibility(VISIBLE);
        } else if (purchaseButtonType == PurchaseButtonType.FREE_BUTTON) {
            useThisDecoLayout.setVisibility(VISIBLE);
            textBelowUseThisDecoText.setVisibility(GONE);
            beforeBuyLayout.setVisibility(GONE);
        } else if (purchaseButtonType == PurchaseButtonType.GO_DECO_PACK) {
            useThisDecoLayout.setVisibility(VISIBLE);
            textBelowUseThisDecoText.setVisibility(GONE);
            beforeBuyLayout.setVisibility(GONE);
        }
    }

    /**
     * A free deco wins over the other flags, then a purchased one; isDecoPack only matters for a
     * paid deco that is not yet bought. Example: paid, not purchased, pack gives GO_DECO_PACK,
     * while paid, purchased, pack gives AFTER_BUY_BUTTON.
     */
    public void updateButtonType(boolean isPaidDeco, boolean isPurchased, boolean isDecoPack) {
        if (!isPaidDeco) {
            setPurchaseButtonType(PurchaseButtonType.FREE_BUTTON);
        } else if (isPurchased) {
            setPurchaseButtonType(PurchaseButtonType.AFTER_BUY_BUTTON);
        } else {
            if (isDecoPack) {
                setPurchaseButtonType(PurchaseButtonType.GO_DECO_PACK);
            } else {
                setPurchaseButtonType(PurchaseButtonType.BEFORE_BUY_BUTTON);
            }
        }
    }

    public PurchaseButtonType getPurchaseButtonType() {
        return this.purchaseButtonType;
    }

    /**
     * Shows the number as plain decimal text, so 150 becomes "150", with no grouping or unit.
     */
    public void setPoint(int point) {
        pointText.setText(Integer.toString(point));
    }

    public void setPoint(String text) {
        pointText.setText(text);
    }

    public void setUseThisDecoText(String text) {
        useThisDecoText.setText(text);
    }
}
