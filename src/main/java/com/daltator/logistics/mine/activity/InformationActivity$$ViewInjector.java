/*
 * Looks up each view that InformationActivity uses in its layout, stores it in the matching field
 * of the activity, and attaches click listeners to the tappable ones so that every tap reaches the
 * single onViewClicked method, which then branches on the view's ID. inject must run after the
 * layout is set and before any code reads those fields, and reset clears the same fields again.
 * Both methods are static and keep no state of their own; the activity passed in holds all of it.
 */
package com.daltator.logistics.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltator.logistics.R;

/**
 * Has no fields and no instance methods; callers use its two static methods directly.
 */
public class InformationActivity$$ViewInjector {
    /**
     * Binds 39 fields and puts a listener on 17 of them. The finder and source pair decides where
     * the IDs are looked up. target is final so the anonymous listeners below can capture it and
     * call back into it when a tap happens.
     */
    public static void inject(ButterKnife.Finder finder, final InformationActivity target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the ID is not in the
        // layout, so a layout missing any of these IDs fails here rather than leaving a null field
        // for later code. The cast assumes the layout declares a TextView for this ID.
        target.actionbarText = (TextView) finder.findRequiredView(source, R.id.actionbarText, "field 'actionbarText'");
        // One local is reused for every view that needs both a field and a listener, so each such
        // view is looked up once and then used for both the cast and setOnClickListener.
        View view;
        // The back area. Its tap reaches onViewClicked, whose case for this ID finishes the
        // activity.
        view = finder.findRequiredView(source, R.id.onclickLayoutLeft, "field 'onclickLayoutLeft' and method 'onViewClicked'");
        target.onclickLayoutLeft = (RelativeLayout) view;
        // Each listener passes the clicked view on unchanged, so onViewClicked can tell the views
        // apart only by getId(). A view that gets a listener here without a matching case there
        // does nothing when tapped.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        // This runs on the UI thread at tap time, after inject has returned, so
                        // every field assigned in this method is already set.
                        target.onViewClicked(p0);
                    }
                });
        // The right-hand button gets a field but no listener; initview hides it.
        target.onclickLayoutRight = (Button) finder.findRequiredView(source, R.id.onclickLayoutRight, "field 'onclickLayoutRight'");
        target.tvCompanyname = (TextView) finder.findRequiredView(source, R.id.tvCompanyname, "field 'tvCompanyname'");
        target.tvRegistertype = (TextView) finder.findRequiredView(source, R.id.tvRegistertype, "field 'tvRegistertype'");
        target.etAbbreviation = (EditText) finder.findRequiredView(source, R.id.etAbbreviation, "field 'etAbbreviation'");
        target.etAlias = (EditText) finder.findRequiredView(source, R.id.etAlias, "field 'etAlias'");
        target.etEnglish = (EditText) finder.findRequiredView(source, R.id.etEnglish, "field 'etEnglish'");
        target.etContacts = (EditText) finder.findRequiredView(source, R.id.etContacts, "field 'etContacts'");
        target.etFixedLine = (EditText) finder.findRequiredView(source, R.id.etFixedLine, "field 'etFixedLine'");
        // Each of the four company document rows gets a listener. onViewClicked records a slot
        // number and a file name for the row before it opens the photo source sheet.
        view = finder.findRequiredView(source, R.id.llBusinessPhoto, "field 'llBusinessPhoto' and method 'onViewClicked'");
        target.llBusinessPhoto = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // This follows the same pattern as the row above and differs only in the ID, so the ID
        // alone decides which slot onViewClicked fills.
        view = finder.findRequiredView(source, R.id.llTaxationPhoto, "field 'llTaxationPhoto' and method 'onViewClicked'");
        target.llTaxationPhoto = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llCreditPhoto, "field 'llCreditPhoto' and method 'onViewClicked'");
        target.llCreditPhoto = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llOrgPhoto, "field 'llOrgPhoto' and method 'onViewClicked'");
        target.llOrgPhoto = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The thumbnails next to those rows get their own listeners, so a tap on an image opens
        // the stored picture full-size instead of starting a new pick.
        view = finder.findRequiredView(source, R.id.ivBusinessPhoto, "field 'ivBusinessPhoto' and method 'onViewClicked'");
        target.ivBusinessPhoto = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivTaxationPhoto, "field 'ivTaxationPhoto' and method 'onViewClicked'");
        target.ivTaxationPhoto = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivCreditPhoto, "field 'ivCreditPhoto' and method 'onViewClicked'");
        target.ivCreditPhoto = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivOrgPhoto, "field 'ivOrgPhoto' and method 'onViewClicked'");
        target.ivOrgPhoto = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Plain fields like this one have no listener. Their text is read only when the submit
        // button is handled.
        target.etPhone = (EditText) finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        // A tap on the destination text opens the province, city and area picker, which writes its
        // result back into this same view.
        view = finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination' and method 'onViewClicked'");
        target.tvDestination = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.etDetail = (EditText) finder.findRequiredView(source, R.id.etDetail, "field 'etDetail'");
        // Login number and register type are display-only TextViews that are filled from the
        // server response.
        target.tvLoginNumber = (TextView) finder.findRequiredView(source, R.id.tvLoginNumber, "field 'tvLoginNumber'");
        target.tvRegisterType = (TextView) finder.findRequiredView(source, R.id.tvRegisterType, "field 'tvRegisterType'");
        target.etName = (EditText) finder.findRequiredView(source, R.id.etName, "field 'etName'");
        // A tap on the sex text starts a dictionary lookup. The chosen entry's label ends up in
        // this view and its code in the activity's sexStatus.
        view = finder.findRequiredView(source, R.id.tvSex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.etCertificateNum = (EditText) finder.findRequiredView(source, R.id.etCertificateNum, "field 'etCertificateNum'");
        target.etIdcardNo = (EditText) finder.findRequiredView(source, R.id.etIdcardNo, "field 'etIdcardNo'");
        view = finder.findRequiredView(source, R.id.ivDriverLicensePhoto, "field 'ivDriverLicensePhoto' and method 'onViewClicked'");
        target.ivDriverLicensePhoto = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The company and driver containers are bound so that initview can show one and hide the
        // other according to the user type.
        target.llCompanyLayout = (LinearLayout) finder.findRequiredView(source, R.id.llCompanyLayout, "field 'llCompanyLayout'");
        target.etlinkPhone = (EditText) finder.findRequiredView(source, R.id.etlinkPhone, "field 'etlinkPhone'");
        // This is the driver-side counterpart of tvDestination. Both open the same picker, and a
        // value set in onViewClicked decides which view receives the text.
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.etDetails = (EditText) finder.findRequiredView(source, R.id.etDetails, "field 'etDetails'");
        target.llDriverLayout = (LinearLayout) finder.findRequiredView(source, R.id.llDriverLayout, "field 'llDriverLayout'");
        // returnimg and ivFind are bound without listeners; nothing in this file gives them any
        // behaviour.
        target.returnimg = (ImageView) finder.findRequiredView(source, R.id.returnimg, "field 'returnimg'");
        target.ivFind = (ImageView) finder.findRequiredView(source, R.id.ivFind, "field 'ivFind'");
        // The driver ID card row and its thumbnail split their work like the company rows: the row
        // picks a new photo and the image shows the current one.
        view = finder.findRequiredView(source, R.id.llIdCard, "field 'llIdCard' and method 'onViewClicked'");
        target.llIdCard = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ivIdCard, "field 'ivIdCard' and method 'onViewClicked'");
        target.ivIdCard = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.llDriverLicensePhoto, "field 'llDriverLicensePhoto' and method 'onViewClicked'");
        target.llDriverLicensePhoto = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The submit button. Its case in onViewClicked checks the visible form and then saves.
        view = finder.findRequiredView(source, R.id.subBtn, "field 'subBtn' and method 'onViewClicked'");
        target.subBtn = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets the same 39 fields to null, in the order inject assigned them, so the activity no
     * longer holds the views. The listeners that inject attached stay on the views; only the
     * activity's references are dropped.
     */
    public static void reset(InformationActivity target) {
        target.actionbarText = null;
        target.onclickLayoutLeft = null;
        target.onclickLayoutRight = null;
        target.tvCompanyname = null;
        target.tvRegistertype = null;
        target.etAbbreviation = null;
        target.etAlias = null;
        target.etEnglish = null;
        target.etContacts = null;
        target.etFixedLine = null;
        target.llBusinessPhoto = null;
        target.llTaxationPhoto = null;
        target.llCreditPhoto = null;
        target.llOrgPhoto = null;
        target.ivBusinessPhoto = null;
        target.ivTaxationPhoto = null;
        target.ivCreditPhoto = null;
        target.ivOrgPhoto = null;
        target.etPhone = null;
        target.tvDestination = null;
        target.etDetail = null;
        target.tvLoginNumber = null;
        target.tvRegisterType = null;
        target.etName = null;
        target.tvSex = null;
        target.etCertificateNum = null;
        target.etIdcardNo = null;
        target.ivDriverLicensePhoto = null;
        target.llCompanyLayout = null;
        target.etlinkPhone = null;
        target.tvAddress = null;
        target.etDetails = null;
        target.llDriverLayout = null;
        target.returnimg = null;
        target.ivFind = null;
        target.llIdCard = null;
        target.ivIdCard = null;
        target.llDriverLicensePhoto = null;
        target.subBtn = null;
    }
}
