/*
 * Binds one participant form per row: name, phone and optional ID-card fields, plus a nested list
 * of template questions answered through pickers. Typed text is written back to the bean of the
 * holder's current row by text watchers, and swapWatcher keeps each field to one watcher. Picker
 * results are written to the nested TemplateItemAdapter's items and, for single choices, also to
 * the outer bean's items. Add and delete requests are not handled here but forwarded through
 * IOnItemClickListener, which must be set before any click.
 */
package com.selrolor.ui.adapter.activities;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.listeners.OnItemPickListener;
import cn.addapp.pickers.picker.DatePicker;
import cn.addapp.pickers.picker.SinglePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.AcTemplateBean;
import com.selrolor.resp.bean.AcTemplateItemBean;
import com.selrolor.resp.bean.ValuesBean;
import com.selrolor.ui.base.BaseActivity;
import com.selrolor.utils.AddressPickTask;
import com.selrolor.utils.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AcTemplateAdapter extends BaseQuickAdapter<AcTemplateBean, BaseViewHolder> {

    /**
     * Host used as the context for the picker dialogs and the address task.
     */
    private BaseActivity activity;
    private IOnItemClickListener mListener;
    /**
     * Read on every bind, so a change reaches only rows bound afterwards unless the adapter is
     * refreshed.
     */
    private boolean requerIdCard;

    public AcTemplateAdapter(BaseActivity activity) {
        super(R.layout.item_activity_template_rv);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AcTemplateBean item) {
        helper.setVisible(R.id.id_card_ll, requerIdCard);
        // The add-follower control shows only on the last row; with three rows, positions 0 and 1
        // hide it and position 2 shows it.
        helper.setVisible(R.id.add_follower_ll, getItemCount() == 1 || helper.getLayoutPosition() == getItemCount() - 1);
        helper.getView(R.id.add_follower_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnAddFollower();
            }
        });
        helper.getView(R.id.delete_follower_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so it stays correct after rows above have
                // been removed.
                mListener.OnDeleteFollower(helper.getLayoutPosition());
            }
        });
        EditText nameEt = helper.getView(R.id.user_name_et);
        EditText mobileEt = helper.getView(R.id.user_phone_et);
        EditText identifyEt = helper.getView(R.id.user_identify_et);
        // The texts are set before this bind's watchers are attached, so these calls do not go
        // through the new watchers.
        nameEt.setText(item == null ? "" : item.getInputName());
        mobileEt.setText(item == null ? "" : item.getInputPhoneNum());
        identifyEt.setText(item == null ? "" : item.getInputIdCard());
        // Each watcher finds its row through the holder's layout position at the moment the text
        // changes, so a recycled view writes into the bean it currently shows.
        swapWatcher(nameEt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(helper.getLayoutPosition()).setInputName(editable.toString());
            }
        });
        swapWatcher(mobileEt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(helper.getLayoutPosition()).setInputPhoneNum(editable.toString());
            }
        });
        swapWatcher(identifyEt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getData().get(helper.getLayoutPosition()).setInputIdCard(editable.toString());
            }
        });
        // Rows without template questions clear the nested list so a recycled view does not keep
        // another row's questions, and they skip all picker wiring.
        if (null == item || item.getItems() == null || item.getItems().size() == 0) {
            ((RecyclerView) helper.getView(R.id.rv)).setAdapter(null);
            return;
        }
        // A fresh nested adapter is built on every bind; a one-column grid lays the questions out
        // as a plain vertical list.
        TemplateItemAdapter itemAdapter = new TemplateItemAdapter(new ArrayList<>());
        RecyclerView rv = helper.getView(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 1));
        rv.setAdapter(itemAdapter);
        itemAdapter.setNewData(item.getItems());
        itemAdapter.setIOnClickListener(new TemplateItemAdapter.IOnItemClickListener() {
            @Override
            public void OnSingleSelect(int position, List<ValuesBean> list) {
                List<String> listStr = new ArrayList<>();
                // The stored index preselects the previous choice in the wheel.
                int defualtIndex = getData().get(helper.getLayoutPosition()).getItems().get(position).getDefualtIndex();
                for (int i = 0; i < list.size(); i++) {
                    listStr.add(list.get(i).getValue());
                }
                SinglePicker<String> picker = new SinglePicker<>(activity, listStr);
                initPickerStyle(picker);
                picker.setSelectedIndex(defualtIndex);
                picker.setOnItemPickListener(new OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String itemStr) {
                        // The pick is saved on the nested item and on the outer bean's item at the
                        // same index, then only that nested row is redrawn.
                        itemAdapter.getData().get(position).setDefualtIndex(index);
                        itemAdapter.getData().get(position).setInputValue(itemStr);
                        getData().get(helper.getLayoutPosition()).getItems().get(position).setInputValue(itemStr);
                        itemAdapter.notifyItemChanged(position);
                    }
                });
                picker.show();
            }

            @Override
            public void OnCitySelect(int position) {
                AddressPickTask task = new AddressPickTask(activity);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        CommonToast.showToast("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The three names are joined with commas for storage, for example A,B,C,
                        // while the displayed value drops the commas to ABC; the comma form is
                        // split again below to reopen the picker on the same place.
                        String selectData = province.getAreaName() + "," + city.getAreaName() + "," + county.getAreaName();
                        itemAdapter.getData().get(position).setInputValue(selectData.replaceAll(",", ""));
                        itemAdapter.getData().get(position).setCityData(selectData);
                        itemAdapter.notifyItemChanged(position);
                    }
                });
                String cityData = itemAdapter.getData().get(position).getCityData();
                // With nothing picked yet, the task opens on fixed default province, city and
                // county names.
                if (TextUtils.isEmpty(cityData)) {
                    task.execute("上海市", "上海市", "黄浦区");
                } else {
                    String[] selectList = cityData.split(",");
                    task.execute(selectList[0], selectList[1], selectList[2]);
                }
            }

            @Override
            public void OnDateSelect(int position) {
                DatePicker picker = new DatePicker(activity);
                // The current answer, if any, preselects the wheels; the callback below stores the
                // result as year-month-day joined by hyphens.
                initDatePicker(picker, itemAdapter.getData().get(position).getInputValue());
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        String selectData = year + "-" + month + "-" + day;
                        itemAdapter.getData().get(position).setInputValue(selectData);
                        itemAdapter.notifyItemChanged(position);
                    }
                });
                // The dialog title follows the wheels, combining the value of the wheel that moved
                // with the current selection of the other two.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                    }
                });
                picker.setDateRangeStart(2018, 10, 10);
                picker.show();
            }

            @Override
            public void OnSingleDefualtSelect(int position, String defualtSelect) {
                // Stores a default answer reported by the nested adapter on the outer bean without
                // opening a picker.
                getData().get(helper.getLayoutPosition()).getItems().get(position).setInputValue(defualtSelect);
            }
        });
    }

    /**
     * Configures the date wheels and preselects either today or the date in inputStr, which must
     * be year, month and day separated by hyphens.
     */
    private void initDatePicker(DatePicker picker, String inputStr) {
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(1960, 1, 1);
        picker.setRangeEnd(2222, 12, 31);
        if (TextUtils.isEmpty(inputStr)) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar months count from zero, so March reads as 2 and is passed as 3.
            picker.setSelectedItem(year, month + 1, day);
        } else {
            // For example, 2019-03-05 splits into 2019, 3 and 5.
            String[] listStr = inputStr.split("-");
            picker.setSelectedItem(Integer.parseInt(listStr[0]), Integer.parseInt(listStr[1]), Integer.parseInt(listStr[2]));
        }
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
    }

    /**
     * Replaces the watcher previously added to this field by convert, if any, with the given one.
     */
    private void swapWatcher(EditText et, TextWatcher watcher) {
        // The field's own id is the tag key, so each field keeps one slot holding the watcher from
        // its latest bind; removing it first stops stacked watchers from writing one edit into
        // several rows.
        Object old = et.getTag(et.getId());
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.addTextChangedListener(watcher);
        et.setTag(et.getId(), watcher);
    }

    /**
     * Applies the shared look of single-choice pickers: title bar, text sizes and colors, selected
     * versus unselected colors, and the divider line.
     */
    private void initPickerStyle(final SinglePicker<String> picker) {

        picker.setCanLoop(true);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineHeight(0);
        picker.setTitleText(mContext.getString(R.string.please_choose));
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(mContext.getResources().getColor(R.color.text_content));
        picker.setCancelTextSize(14);
        picker.setSubmitTextColor(mContext.getResources().getColor(R.color.text_black));
        picker.setSubmitTextSize(14);
        picker.setSelectedTextColor(mContext.getResources().getColor(R.color.blue_little));
        picker.setUnSelectedTextColor(mContext.getResources().getColor(R.color.text_black));
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);//线颜色
        config.setAlpha(120);//线透明度
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
    }

    /**
     * Callbacks for row-level actions; the adapter only reports them and leaves changes to the
     * list to the implementer.
     */
    public interface IOnItemClickListener {
        void OnAddFollower();

        void OnDeleteFollower(int position);
    }

    public void setIOnItemClickListener(IOnItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setRequerIdCard(boolean requerIdCard) {
        this.requerIdCard = requerIdCard;
    }
}
