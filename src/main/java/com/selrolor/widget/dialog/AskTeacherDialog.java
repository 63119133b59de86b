/*
 * Bottom-anchored dialog with one tab and one ask page per question template, built when the view
 * is created from the values handed in before showing. initBodyView turns each template into a
 * RadioButton in the tab bar, a TrainerAskTypeFragment page and an entry in radioList keyed by the
 * button's id. A tab tap reaches two handlers: onClick restyles every tab from radioList, and the
 * RadioGroup listener moves the ViewPager to the matching page. Swiping is blocked, so the tabs
 * are the only way to change page. A successful payment on any page, or the close icon, dismisses
 * the dialog.
 */
package com.selrolor.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.selrolor.R;
import com.selrolor.resp.bean.ui.QuestionItemBean;
import com.selrolor.resp.bean.ui.QuestionSettingTemplatesBean;
import com.selrolor.ui.base.BaseFragment;
import com.selrolor.ui.fragment.trainer_hall.TrainerAskTypeFragment;
import com.selrolor.widget.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 顶部带tab的提问框
 */
public class AskTeacherDialog extends DialogFragment implements View.OnClickListener{

    /**
     * These three values are copied into every page in initBodyView, so their setters must run
     * before the dialog is shown.
     */
    private String trainerId;// 教练id
    private int readRevenues;// 旁听收益
    private int defaultMoney;// 默认金额
    /**
     * Tab buttons keyed by view id; onClick looks tabs up here by the four ids below, and a later
     * button with the same id replaces the earlier one.
     */
    private Map<Integer,RadioButton> radioList = new HashMap<>();


    /**
     * Only these ids move the pager or restyle tabs, in order 15 to 18 for the first to fourth
     * tab; a tab whose id falls outside this range changes neither.
     */
    private static final int TempOneID = 15;
    private static final int TempTwoID = 16;
    private static final int TempThreeID = 17;
    private static final int TempFourID = 18;//四个标题tab的ID

    private RadioGroup topbarRv;//tab盒子
    private ViewPager viewPager;//viewpager盒子

    /**
     * Filled in template order, so list index, tab index and page index line up.
     */
    private List<BaseFragment> askfragmentList = new ArrayList<>();// 每个tab打开后的fragment
    private List<QuestionSettingTemplatesBean> templateslist = null;// 顶部tab的模板数据

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getDialog().getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        View v = inflater.inflate(R.layout.item_ask_trainer,container,false);
        // Recreated by the system, the dialog has lost its templates and closes; the restored
        // pages still find their pager in the view.
        if (templateslist == null) {
            dismiss();
            return v;
        }
        // Makes the window a bottom sheet: a tap outside closes it, the background is fully
        // transparent, the window is full width and as tall as its content, and with no decor
        // padding the content reaches the screen edges.
        getDialog().setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        initBodyView(v,inflater);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 设置顶部tab的模板数据
     * @param mtemplateslist
     */
    public void setTemplatelist(List<QuestionSettingTemplatesBean> mtemplateslist) {
        // Must be called before the dialog is shown; without templates the dialog closes
        // itself.
        this.templateslist = mtemplateslist;
    }

    /**
     * Stored only; the value is read when the pages are built in onCreateView.
     */
    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public void setReadRevenues(int readRevenues) {
        this.readRevenues = readRevenues;
    }

    public void setDefaultMoney(int defaultMoney) {
        this.defaultMoney = defaultMoney;
    }

    /**
     * Builds the tab bar and pages from templateslist, which onCreateView has already checked for
     * null; the order of templates sets the order of tabs and pages.
     */
    private void initBodyView(View v, LayoutInflater inflater){
        // Screen width in pixels, used to give each tab a quarter of it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        topbarRv = v.findViewById(R.id.month_regions_group);
        viewPager = v.findViewById(R.id.view_pager);

        // 给viewPager设置一下Touch事件, 使viewpager无法滑动
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ImageView close_iv = v.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        List<String> list = new ArrayList<>();
        for (int i = 0; i < templateslist.size(); i++) {
            // Inflated with no parent, so the RadioGroup's addView gives it default layout params;
            // the explicit width makes four tabs fill one row.
            RadioButton button = (RadioButton) inflater.inflate(R.layout.item_askteacher_topbar,null);
            button.setWidth(width/4);
            List<QuestionItemBean> itemlist = templateslist.get(i).getItems();
            // The first tab starts in the selected look (left-corner drawable, white text) to
            // match page 0 shown below; the last gets the unselected right-corner drawable, and
            // tabs in between keep the drawable from the inflated layout.
            if(i == 0){
                button.setBackgroundResource(R.drawable.item_btn_leftcorner);
                button.setTextColor(getContext().getResources().getColor(R.color.white));
            }else if(i == (templateslist.size() - 1)){
                button.setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
            }
            // With one template the tab bar is hidden and the single page is shown alone; this
            // runs after the i == 0 branch and replaces its background.
            if(templateslist.size() == 1){
                topbarRv.setVisibility(View.GONE);
                button.setBackgroundResource(R.drawable.item_btncorner);
            }
            button.setText(templateslist.get(i).getName());
            // The id is the template's btnid plus its index; for example, if every template has
            // btnid 15, the tabs get ids 15, 16, 17 and 18, which are the ids the handlers below
            // recognise.
            button.setId(templateslist.get(i).getBtnid() + i);
            radioList.put(button.getId(),button);
            topbarRv.addView(button);
            button.setOnClickListener(this);
            // String concatenation, not addition: with i = 1 and btnid 15 the title is "1" + "15"
            // + "1" = "1151".
            list.add("" + i + templateslist.get(i).getBtnid()+i);
            // Each page gets its own template's items and id together with the dialog-wide trainer
            // id, revenue and default amount.
            TrainerAskTypeFragment trainerAskTypeFragment = TrainerAskTypeFragment.newInstance(itemlist,readRevenues,defaultMoney,trainerId,templateslist.get(i).getId());
            // A completed payment on any page closes the whole dialog.
            trainerAskTypeFragment.setIOnClick(new TrainerAskTypeFragment.IOnClick() {
                @Override
                public void paySuccess() {
                    dismiss();
                }
            });
            askfragmentList.add(trainerAskTypeFragment);
        }

        // Uses the child fragment manager, so the pages are nested in this dialog fragment; pages
        // come straight from askfragmentList by position.
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            protected Fragment getItemFragment(int position) {
                return askfragmentList.get(position);
            }

            @Override
            protected String[] getMTitles() {
                return null;
            }

            @Override
            protected List<String> getAutoMTitles() {
                return list;
            }
        };
        viewPager.setAdapter(baseFragmentPagerAdapter);
        // Page 0 matches the first tab, which was given the selected look above.
        viewPager.setCurrentItem(0);

        // Fires when a tap checks a different button; checkedId is the button id, mapped here to
        // page index 0 to 3, and any other id leaves the page as it is.
        topbarRv.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case TempOneID:
                        viewPager.setCurrentItem(0);
                        break;
                    case TempTwoID:
                        viewPager.setCurrentItem(1);
                        break;
                    case TempThreeID:
                        viewPager.setCurrentItem(2);
                        break;
                    case TempFourID:
                        viewPager.setCurrentItem(3);
                        break;
                }
            }
        });
    }
    /*
     * 测量Radiobutton按钮的高度
     */
    public void getheight(){
        // UNSPECIFIED specs with size 0 let each button measure at its natural content size,
        // independent of the tab bar's layout; height_radio keeps the tallest measured height.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height_radio = 0;
        for (Map.Entry<Integer,RadioButton> entry : radioList.entrySet()){
            entry.getValue().measure(w, h);
            if(height_radio < entry.getValue().getMeasuredHeight()){
                height_radio = entry.getValue().getMeasuredHeight();
            }
        }
        for (Integer in : radioList.keySet()) {
            RadioButton radioButton = radioList.get(in);
            radioButton.measure(w, h);
        }
    }

    /**
     * Restyles all tabs on each tap: the tapped tab gets a filled drawable and white text, the
     * others an outline drawable and bttom_blue text. Null checks skip ids with no tab, so one to
     * four tabs all work. For example, with three tabs a tap on id 17 gives it
     * item_btn_rightcorner and white text, id 15 item_btn_leftcor_nom and id 16 shape_topbar_nom.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case TempOneID:
                if(radioList.get(TempOneID) != null){
                    radioList.get(TempOneID).setBackgroundResource(R.drawable.item_btn_leftcorner);
                    radioList.get(TempOneID).setTextColor(getContext().getResources().getColor(R.color.white));
                }
                if(radioList.get(TempTwoID) != null){
                    // radioList.size() tells whether this tab is the last one: with two tabs, id
                    // 16 sits at the right end and keeps the rounded right-corner drawable,
                    // otherwise it takes the square middle drawable.
                    if(radioList.size() == 2){
                        radioList.get(TempTwoID).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                        radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                    }else {
                        radioList.get(TempTwoID).setBackgroundResource(R.drawable.shape_topbar_nom);
                        radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                    }
                }
                if(radioList.get(TempThreeID) != null){
                    if(radioList.size() == 3){
                        radioList.get(TempThreeID).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                        radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                    }else {
                        radioList.get(TempThreeID).setBackgroundResource(R.drawable.shape_topbar_nom);
                        radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                    }
                }
                // The fourth tab is always the last, so it always takes the right-corner drawable.
                if(radioList.get(TempFourID) != null){
                    radioList.get(TempFourID).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                    radioList.get(TempFourID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                break;
            case TempTwoID:
                if(radioList.get(TempOneID) != null){
                    radioList.get(TempOneID).setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                    radioList.get(TempOneID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempTwoID) != null){
                    if(radioList.size() == 2){
                        radioList.get(TempTwoID).setBackgroundResource(R.drawable.item_btn_rightcorner);
                        radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.white));
                    }else {
                        radioList.get(TempTwoID).setBackgroundResource(R.drawable.sharp_topbar_button);
                        radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                }
                if(radioList.get(TempThreeID) != null){
                    radioList.get(TempThreeID).setBackgroundResource(R.drawable.shape_topbar_nom);
                    radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempFourID) != null){
                    radioList.get(TempFourID).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                    radioList.get(TempFourID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                break;
            case TempThreeID:
                if(radioList.get(TempOneID) != null){
                    radioList.get(TempOneID).setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                    radioList.get(TempOneID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempTwoID) != null){
                    radioList.get(TempTwoID).setBackgroundResource(R.drawable.shape_topbar_nom);
                    radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempThreeID) != null){
                    if(radioList.size() == 3){
                        radioList.get(TempThreeID).setBackgroundResource(R.drawable.item_btn_rightcorner);
                        radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.white));
                    }else {
                        radioList.get(TempThreeID).setBackgroundResource(R.drawable.sharp_topbar_button);
                        radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.white));
                    }
                }
                if(radioList.get(TempFourID) != null){
                    radioList.get(TempFourID).setBackgroundResource(R.drawable.item_btn_rightcorner_nom);
                    radioList.get(TempFourID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                break;
            case TempFourID:
                if(radioList.get(TempOneID) != null){
                    radioList.get(TempOneID).setBackgroundResource(R.drawable.item_btn_leftcor_nom);
                    radioList.get(TempOneID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempTwoID) != null){
                    radioList.get(TempTwoID).setBackgroundResource(R.drawable.shape_topbar_nom);
                    radioList.get(TempTwoID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempThreeID) != null){
                    radioList.get(TempThreeID).setBackgroundResource(R.drawable.shape_topbar_nom);
                    radioList.get(TempThreeID).setTextColor(getContext().getResources().getColor(R.color.bttom_blue));
                }
                if(radioList.get(TempFourID) != null){
                    radioList.get(TempFourID).setBackgroundResource(R.drawable.item_btn_rightcorner);
                    radioList.get(TempFourID).setTextColor(getContext().getResources().getColor(R.color.white));
                }
                break;
        }
    }
}
