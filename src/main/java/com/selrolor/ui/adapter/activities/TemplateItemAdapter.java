/*
 * Renders a form of template fields in a RecyclerView, one row per AcTemplateItemBean, and writes
 * the user's answer back into that bean's inputValue. The layout is chosen from the bean's type
 * string. Text-style rows save each edit through a TextWatcher, and the multi-choice row saves the
 * tapped option directly. Select, city and date rows pass taps to the IOnItemClickListener with
 * the row position. The listener must be set before rows bind, because select rows call it during
 * binding.
 */
package com.selrolor.ui.adapter.activities;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.AcTemplateItemBean;
import com.selrolor.resp.bean.ValuesBean;

import java.util.List;

public class TemplateItemAdapter extends BaseMultiItemQuickAdapter<AcTemplateItemBean, BaseViewHolder> {


    /**
     * View type codes: each is registered in the constructor with addItemType and returned by
     * getItemViewType. Several codes share one layout, so convert switches on these codes rather
     * than on the layout.
     */
    private static final int SELECT = 0;
    private static final int MSELECT = 1;
    private static final int TEXTAREA = 2;
    private static final int CITY = 3;
    private static final int MOBILE = 4;
    private static final int DATE = 5;
    private static final int ADDRESS = 6;
    private static final int INPUT = 7;

    /**
     * Three layouts back six of the types. SELECT, CITY and DATE use the select layout with
     * right_value_tv and right_ll. MOBILE, ADDRESS and INPUT use the single-input layout with
     * input_et. TEXTAREA and MSELECT each have their own layout.
     */
    public TemplateItemAdapter(List<AcTemplateItemBean> data) {
        super(data);
        addItemType(SELECT, R.layout.item_sign_select);
        addItemType(MSELECT,R.layout.item_sign_m_select);
        addItemType(TEXTAREA,R.layout.item_sign_multi_input);
        addItemType(CITY,R.layout.item_sign_select);
        addItemType(MOBILE,R.layout.item_sign_single_input);
        addItemType(DATE,R.layout.item_sign_select);
        addItemType(ADDRESS,R.layout.item_sign_single_input);
        addItemType(INPUT,R.layout.item_sign_single_input);
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the bean's type string to a view type code. An unrecognised string falls back to
        // SELECT, and a null type throws NullPointerException because a switch on a String
        // dereferences it.
        String type = getItem(position).getType();
        int itemType = SELECT;
        switch (type){
            case "select":
                itemType = SELECT;
                break;
            case "mselect":
                itemType = MSELECT;
                break;
            case "textarea":
                itemType = TEXTAREA;
                break;
            case "city":
                itemType = CITY;
                break;
            case "mobile":
                itemType = MOBILE;
                break;
            case "date":
                itemType = DATE;
                break;
            case "address":
                itemType = ADDRESS;
                break;
            case "input":
                itemType = INPUT;
                break;
            default:
                break;
        }
        return itemType;
    }


    @Override
    protected void convert(BaseViewHolder helper, AcTemplateItemBean item) {
        // The title and required marker are bound for every type before the type-specific part, so
        // every registered layout must contain name_tv and must_input_logo_tv.
        bindTitle(helper,item);
        switch (helper.getItemViewType()){
            case SELECT:
                bindSelectVD(helper,item);
                break;
            case MSELECT:
                bindMSlectVD(helper,item);
                break;
            case TEXTAREA:
                bindTextAreaVD(helper,item);
                break;
            case CITY:
                bindCityVD(helper,item);
                break;
            case MOBILE:
                bindMobileVD(helper,item);
                break;
            case DATE:
                bindDateVD(helper,item);
                break;
            case ADDRESS:
                bindAddressVD(helper,item);
                break;
            case INPUT:
                bindInputVD(helper,item);
                break;
            default:
                break;

        }

    }

    private void bindInputVD(BaseViewHolder helper, AcTemplateItemBean item) {
        setInputData(helper,item);
    }

    private void bindSelectVD(BaseViewHolder helper, AcTemplateItemBean item) {
        String selectValue;
        // With no saved answer the first option is shown, so a select field needs at least one
        // value; for example, values [A, B] with an empty inputValue show A.
        if (TextUtils.isEmpty(item.getInputValue())){
            selectValue = item.getValues().get(0).getValue();
        }else {
            selectValue = item.getInputValue();
        }
        helper.setText(R.id.right_value_tv,selectValue);
        // The shown value is reported to the listener on every bind, including rebinds after
        // scrolling, so mListener must already be set or this throws NullPointerException.
        mListener.OnSingleDefualtSelect(helper.getLayoutPosition(),selectValue);
        helper.getView(R.id.right_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows move. The listener receives the whole option list to
                // choose from.
                mListener.OnSingleSelect(helper.getLayoutPosition(),item.getValues());
            }
        });
    }

    private void bindTitle(BaseViewHolder helper, AcTemplateItemBean item) {
        helper.setText(R.id.name_tv,item.getLabel());
        // The required marker is visible only when getRequired() is exactly 1; any other value
        // hides it.
        helper.setVisible(R.id.must_input_logo_tv,item.getRequired()==1);
    }

    private void bindMSlectVD(BaseViewHolder helper, AcTemplateItemBean item) {
        // A fresh layout manager and nested adapter are created on each bind, so the nested list
        // shows the current item's values and not those of a recycled row.
        RecyclerView rv = helper.getView(R.id.multi_rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        ItemMulSelectAdapter adapter = new ItemMulSelectAdapter();
        rv.setAdapter(adapter);
        adapter.setNewData(item.getValues());
        adapter.setIOnMeQuesListener(new ItemMulSelectAdapter.IOnMeQuesListener() {
            @Override
            public void OnChecked(int position) {
                // Clearing every flag before setting one makes the nested list act as a single
                // choice: tapping option 2 after option 0 leaves only option 2 selected.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setSelect(false);
                }
                adapter.getData().get(position).setSelect(true);
                String inputValue = adapter.getData().get(position).getValue();
                // The chosen value is written to the outer row's bean, found by its current layout
                // position, so it is kept when the row is recycled.
                getData().get(helper.getLayoutPosition()).setInputValue(inputValue);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void bindTextAreaVD(BaseViewHolder helper, AcTemplateItemBean item) {
        setInputData(helper,item);
    }
    /**
     * Shared by INPUT, MOBILE, ADDRESS and TEXTAREA rows. The active watcher is kept in the
     * EditText's tag under the input_et key, so the next bind of this recycled view can find and
     * detach it.
     */
    private void setInputData(final BaseViewHolder helper, AcTemplateItemBean item) {
        EditText editText = helper.getView(R.id.input_et);
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.input_et);
        // Removing the previous watcher keeps one watcher on the recycled EditText. Otherwise each
        // rebind would add another, and setText below would fire them all.
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.setText(item.getInputValue());
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including clearing the field to empty, is saved as inputValue of the
                // bean at the holder's current position.
                getData().get(helper.getLayoutPosition()).setInputValue(editable.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.input_et, watcher);
    }

    private void bindCityVD(BaseViewHolder helper, AcTemplateItemBean item) {
        String selectValue ;
        // An empty inputValue shows a fixed placeholder string instead. The city row sets no value
        // itself and only reports the tap position to the listener.
        if (TextUtils.isEmpty(item.getInputValue())){
            selectValue = "请选择";
        }else {
            selectValue = item.getInputValue();
        }
        helper.setText(R.id.right_value_tv,selectValue);
        helper.getView(R.id.right_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnCitySelect(helper.getLayoutPosition());
            }
        });

    }

    private void bindMobileVD(BaseViewHolder helper, AcTemplateItemBean item) {
        setInputData(helper,item);
    }

    /**
     * Same pattern as the city row, but the tap is routed to OnDateSelect.
     */
    private void bindDateVD(BaseViewHolder helper, AcTemplateItemBean item) {
        String selectValue  ;
        if (TextUtils.isEmpty(item.getInputValue())){
            selectValue = "请选择";
        }else {
            selectValue = item.getInputValue();
        }
        helper.setText(R.id.right_value_tv,selectValue);
        helper.getView(R.id.right_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnDateSelect(helper.getLayoutPosition());
            }
        });

    }

    private void bindAddressVD(BaseViewHolder helper, AcTemplateItemBean item) {
        setInputData(helper,item);
    }

    /**
     * Single listener for select, city and date rows; no use of it in this adapter checks it for
     * null.
     */
    private IOnItemClickListener mListener;
    public void setIOnClickListener(IOnItemClickListener l){
        mListener = l;
    }
    /**
     * OnSingleSelect, OnCitySelect and OnDateSelect fire on taps, while OnSingleDefualtSelect
     * fires during binding with the value a select row currently shows.
     */
    public interface IOnItemClickListener{
        void OnSingleSelect(int position,List<ValuesBean> list);
        void OnCitySelect(int position);
        void OnDateSelect(int position);
        void OnSingleDefualtSelect(int position,String selectValue);
    }
}
