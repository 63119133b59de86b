/*
 * Renders a list of question beans as a form, one row per question, and writes the user's answers
 * back into those same beans. getDefItemViewType maps each bean's type string to a view type, the
 * constructor ties each view type to a layout, and convert fills the matching row. Text rows go
 * through bindText, so a recycled EditText keeps only the current row's watcher. Choice rows hand
 * the bean's value list to a nested radio or checkbox adapter, and date rows open a dialog through
 * setBirthDate. The fields mYear, mMonthOfYear and mDayOfMonth are shared by all date rows, and
 * the click handler seeds them before each dialog opens.
 */
package com.selrolor.ui.adapter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrolor.R;
import com.selrolor.resp.bean.ui.QuestionItemBean;
import com.selrolor.resp.bean.ui.QuestionItemvalueBean;
import com.selrolor.utils.DateUtil;
import com.selrolor.utils.UserInforUtils;

import java.util.Calendar;
import java.util.List;

public class QuestionItemAdapter extends BaseMultiItemQuickAdapter<QuestionItemBean, BaseViewHolder> {


    /**
     * View-type ids chosen in getDefItemViewType; each id that method can return is registered
     * with a layout in the constructor.
     */
    private final int TYPE_INPUT = 0;
    private final int TYPE_SELECT = 1;
    private final int TYPE_MSELECT = 2;
    private final int TYPE_MINPUT = 3;
    private final int TYPE_TEXTAREA = 4;
    private final int TYPE_ADDRESS = 5;
    private final int TYPE_DATE = 6;
    /**
     * Also the fallback view type for any type string that getDefItemViewType does not recognise.
     */
    static public final int TYPE_Ordinary = 7;

    /**
     * Holds only the child adapter made by the most recent select-row bind, since each bind
     * replaces it with a new one.
     */
    private QuestionRadioButtonAdapter questionRadioButtonAdapter;
    private QuestionCheckboxAdapter questionCheckboxAdapter;

    private Context context;

    /**
     * Passed as the theme argument of every DatePickerDialog built in setBirthDate.
     */
    private int mDatePickDialogTheme = 3;   //dialong的风格
    /**
     * Shared by all date rows: the row click handler sets these, setBirthDate builds the dialog
     * from them, and the OK button overwrites them. The month is kept zero-based, as Calendar and
     * DatePicker use it.
     */
    private int mYear;  //年
    private int mMonthOfYear;    //月
    private int mDayOfMonth;    //日

    /**
     * 接口监听事件
     */
    private EditListener editListener;



    public interface EditListener{
        void editInput (int position);
    }


    /**
     * Both TYPE_INPUT and TYPE_ADDRESS are given the same single-line edit layout.
     */
    public QuestionItemAdapter(Context context, List<QuestionItemBean> data) {
        super(data);
        this.context = context;
        addItemType(TYPE_INPUT, R.layout.item_question_edit);
        addItemType(TYPE_ADDRESS, R.layout.item_question_edit);
        addItemType(TYPE_SELECT, R.layout.item_question_select);
        addItemType(TYPE_MSELECT, R.layout.item_question_selectm);
        addItemType(TYPE_TEXTAREA, R.layout.item_question_textarea);
        addItemType(TYPE_DATE, R.layout.item_question_date);
        addItemType(TYPE_Ordinary, R.layout.item_question_ordinary);


    }

    @Override
    public QuestionItemBean getItem(int position) {
        return super.getItem(position);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A null or unknown type string falls through to TYPE_Ordinary, because each equals call
        // is made on the literal. For example, "mobile" gives TYPE_INPUT and the edit layout,
        // while "rating" gives the ordinary layout.
        String type = getItem(position).getType();
        if ("input".equals(type) || "city".equals(type) || "mobile".equals(type) || "address".equals(type)) {
            return TYPE_INPUT;
        } else if ("select".equals(type)) {
            return TYPE_SELECT;
        } else if ("mselect".equals(type)) {
            return TYPE_MSELECT;
        } else if ("textarea".equals(type)) {
            return TYPE_TEXTAREA;
        } else if ("date".equals(type)) {
            return TYPE_DATE;
        } else if ("default".equals(type)) {
            return TYPE_Ordinary;
        } else {
            return TYPE_Ordinary ;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final QuestionItemBean item) {
        switch (helper.getItemViewType()) {
            case TYPE_INPUT:
                // A required value of 1 shows the marker. Any other value hides it with INVISIBLE,
                // which still keeps its space in the layout.
                if(item.getRequired() == 1 ){
                    helper.getView(R.id.request).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.request).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.input_tv, item.getLabel() + "：");
                EditText et = helper.getView(R.id.editsingle_et);
                // bindText attaches the watcher before it sets the text, so binding itself runs
                // afterTextChanged. A bean whose value is null therefore ends up storing an empty
                // string.
                bindText(et, item.getValueContent(), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Stores the raw string, so cleared input is kept as an empty string,
                        // unlike the textarea row, which stores null.
                        item.setValueContent(s.toString());
                    }
                });

                break;
            case TYPE_SELECT:
                if(item.getRequired() == 1 ){
                    helper.getView(R.id.request).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.request).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.radiogroup_tv, item.getLabel() + "：");
                RecyclerView selectRyView = helper.getView(R.id.radiogroup_rv);
                List<QuestionItemvalueBean> selectValuelist = item.getValues();
                // A fresh radio adapter is made on each bind and works directly on the bean's
                // value list. Choices are therefore recorded in those value beans, not in this
                // item.
                questionRadioButtonAdapter = new QuestionRadioButtonAdapter();
                selectRyView.setLayoutManager(new LinearLayoutManager(context));
                questionRadioButtonAdapter.setNewData(selectValuelist);
                selectRyView.setAdapter(questionRadioButtonAdapter);
                break;
            case TYPE_MSELECT:
                if(item.getRequired() == 1 ){
                    helper.getView(R.id.request).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.request).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.checkbox_tv, item.getLabel() + "：");
                RecyclerView selectmRyView = helper.getView(R.id.checkbox_rv);
                List<QuestionItemvalueBean> selecmtValuelist = item.getValues();
                // Same pattern as the select row, but with a checkbox adapter over the bean's
                // value list.
                questionCheckboxAdapter = new QuestionCheckboxAdapter();
                selectmRyView.setLayoutManager(new LinearLayoutManager(context));
                questionCheckboxAdapter.setNewData(selecmtValuelist);
                selectmRyView.setAdapter(questionCheckboxAdapter);
                break;
            case TYPE_TEXTAREA:
                if(item.getRequired() == 1 ){
                    helper.getView(R.id.request).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.request).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.areatext_tv, item.getLabel() + "：");
                EditText areaText = helper.getView(R.id.context_areatext);
                // The counter is reset to "0" on bind. It then follows the text length, including
                // the text restored on bind.
                helper.setText(R.id.num_account_tv, String.format(mContext.getString(R.string.remind_edit_text_account), "0"));
                bindText(areaText, item.getValueContent(), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = s.toString();
                        // An empty box stores null rather than an empty string.
                        item.setValueContent( TextUtils.isEmpty(content)? null : content);
                        // Counter shows the current length; typing "abc" puts 3 into the formatted
                        // text.
                        helper.setText(R.id.num_account_tv, String.format(mContext.getString(R.string.remind_edit_text_account), "" + content.length()));
                    }
                });
                break;
            case TYPE_DATE:
                if(item.getRequired() == 1 ){
                    helper.getView(R.id.request).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.request).setVisibility(View.INVISIBLE);
                }
                helper.setText(R.id.date_tv, item.getLabel() + "：");
                final TextView birthTv = helper.getView(R.id.birth_tv);
                // Shows the item's stored date. An untouched row therefore displays its own
                // value.
                birthTv.setText(item.getValueContent());

                birthTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the shown date back from the view. For example, "2020-03-05"
                        // becomes "20200305", which gives year 2020, month index 2 and day 5. The
                        // minus one turns the one-based month into the zero-based index the picker
                        // expects. Empty text seeds today's date from Calendar instead.
                        String birth = birthTv.getText().toString().replace("-", "");
                        if (TextUtils.isEmpty(birth)) {
                            Calendar calendar = Calendar.getInstance();
                            mYear = calendar.get(Calendar.YEAR);
                            mMonthOfYear = calendar.get(Calendar.MONTH);
                            mDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                        } else {
                            mYear = Integer.parseInt(DateUtil.getFormateDateBirth(birth, "yyyyMMdd", "yyyy"));
                            mMonthOfYear = Integer.parseInt(DateUtil.getFormateDateBirth(birth, "yyyyMMdd", "MM")) - 1 ;
                            mDayOfMonth = Integer.parseInt(DateUtil.getFormateDateBirth(birth, "yyyyMMdd", "dd"));
                        }
                        // Must run after the three fields are set, since the dialog is built from
                        // them.
                        setBirthDate(birthTv,item);
                    }
                });
                break;
            case TYPE_Ordinary:
                // The fallback row has no label or required marker. Its hint is filled from
                // UserInforUtils.getQAInvidTime(), and its counter follows the text length.
                helper.setText(R.id.num_account_tv, String.format(mContext.getString(R.string.remind_edit_text_account), "0"));
                EditText editText = helper.getView(R.id.context_areatext);
                // Hint text is the defaultask string formatted with the value from
                // UserInforUtils.getQAInvidTime().
                editText.setHint(String.format(mContext.getResources().getString(R.string.defaultask), UserInforUtils.getQAInvidTime()));
                EditText ordinaryText = helper.getView(R.id.context_areatext);
                bindText(ordinaryText, item.getValueContent(), new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String content = s.toString();
                        // Unlike the textarea row, empty text is stored as an empty string.
                        item.setValueContent(content);
                        helper.setText(R.id.num_account_tv, String.format(mContext.getString(R.string.remind_edit_text_account), "" + content.length()));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 监听接口赋值
     * @param editListener
     */
    public void setEditListener(EditListener editListener){
        this.editListener = editListener;
    }

    /**
     * A recycled EditText still carries the previous row's watcher in its tag. Removing it first
     * stops edits here from being written into that other bean. The new watcher is kept in the tag
     * for the next bind, and setText runs last so the new watcher sees the restored text.
     */
    private void bindText(EditText et, String text, TextWatcher watcher) {
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setTag(watcher);
        et.addTextChangedListener(watcher);
        et.setText(text);
    }

    /**
     * 选择日期
     */
    private void setBirthDate(final TextView birthTv,final QuestionItemBean item) {
        // The OnDateSetListener is empty; the custom positive button below reads the chosen date
        // instead. The dialog opens on mYear, mMonthOfYear and mDayOfMonth.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, mDatePickDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            }
        }, mYear, mMonthOfYear, mDayOfMonth);

        // Replaces the dialog's OK button, so the chosen date is taken in this handler.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.determine), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = datePickerDialog.getDatePicker();
                mYear = datePicker.getYear();
                mMonthOfYear = datePicker.getMonth();
                mDayOfMonth = datePicker.getDayOfMonth();
                String sY = "" + mYear;
                // Turns the month one-based and pads month and day to two digits. For example,
                // picker year 2021, month 0 and day 7 give "2021-01-07".
                mMonthOfYear += 1;
                String sM = (mMonthOfYear < 10) ? ("0" + mMonthOfYear) : (mMonthOfYear + "");
                String sD = mDayOfMonth < 10 ? ("0" + mDayOfMonth) : ("" + mDayOfMonth);

                String birth = sY + sM + sD;
                if (!TextUtils.isEmpty(birth)) {
                    // Writes the same text to the view and to the bean, so the next click on this
                    // row reads back this date.
                    birthTv.setText(sY + "-" + sM + "-" + sD);
                    item.setValueContent(sY + "-" + sM + "-" + sD);
                    // Back to zero-based, so the shared field stays in the form the picker uses.
                    mMonthOfYear -= 1;
                }
            }
        });

        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cannel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        datePickerDialog.setTitle(context.getString(R.string.choosebirthday));
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        datePickerDialog.show();
    }
}
