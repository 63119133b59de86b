/*
 * Shows a bottom dialog that lists the actions a community member can take for one role, and
 * reports the chosen action to the host. The caller creates it with instance(), sets roleType and
 * an IOnSelect listener, then shows it. onCreateView inflates the layout, and initBodyView fills
 * the adapter from getRoleDatas. Each item tap forwards that item's type code to mListener. Each
 * role's action list is built once from a pair of parallel string resource arrays and kept in its
 * own field, so later builds for the same role reuse it.
 */
package com.selrolor.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.selrolor.R;
import com.selrolor.resp.bean.ui.CmunityMemsManageBean;
import com.selrolor.ui.adapter.CmunityMemsManageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description  : 人员权限管理dialog
 */

public class CmunityMemsManageFragment extends DialogFragment {
    private CmunityMemsManageAdapter adapter;
    private RecyclerView reView;
    /**
     * Selects which action list getRoleDatas builds. It is read only when the view is created, so
     * set it before showing; the default 0 picks the unmute list.
     */
    public int roleType;
    /**
     * These five lists cache the items per role. An empty list means it has not been built yet, so
     * each getter fills its list on first use and returns the same list after that.
     */
    private List<CmunityMemsManageBean> manageBeanList = new ArrayList<>();
    private List<CmunityMemsManageBean> membersList = new ArrayList<>();
    private List<CmunityMemsManageBean> unMuteList = new ArrayList<>();
    private List<CmunityMemsManageBean> muteList = new ArrayList<>();
    private List<CmunityMemsManageBean> blackList = new ArrayList<>();

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Creates the dialog without arguments. roleType and the listener live only in fields, set
     * through the setters.
     */
    public static CmunityMemsManageFragment instance() {
        CmunityMemsManageFragment fragment = new CmunityMemsManageFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Recreated by the system, the dialog has lost its listener and closes.
        if (mListener == null) {
            dismiss();
            return null;
        }
        Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.fragment_community_mems, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initBodyView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //设置布局位置
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        int w = dm.widthPixels;
        getDialog().getWindow().setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initBodyView(View v) {
        Button closeBtn = v.findViewById(R.id.close_btn);
        reView = v.findViewById(R.id.re_view);
        if (adapter == null) {
            adapter = new CmunityMemsManageAdapter();
        }
        reView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reView.setAdapter(adapter);
        // getRoleDatas reads resources through getActivity(), so this only works while the
        // fragment is attached.
        adapter.setNewData(getRoleDatas());

        // The adapter hands back the tapped item's type code, which is passed on unchanged to
        // mListener. The dialog itself stays open after the tap.
        adapter.setListener(new CmunityMemsManageAdapter.IOnItemClickListener() {
            @Override
            public void onItemClickListener(int roleType) {
                mListener.onfunctionClick(roleType);
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Maps roleType to its list: 2 manager, 3 member, 0 unmute, 1 mute, 4 blacklist. Any other
     * value returns the new empty list, so the dialog shows no items.
     */
    private List<CmunityMemsManageBean> getRoleDatas() {
        List<CmunityMemsManageBean> list = new ArrayList<>();
        switch (roleType) {
            case 2:
                //管理员
                list = getManagerList();
                break;
            case 3:
                //成员
                list = getMemberList();
                break;
            case 0:
                //非禁言成员
                list = getUnMuteList();
                break;
            case 1:
                //禁言成员
                list = getMuteList();
                break;
            case 4:
                //黑名单成员
                list = getBlackMemberList();
                break;
        }
        return list;
    }

    /**
     * Builds each item from the label at index i of one array and the integer at the same index of
     * the other. The type array must be at least as long as the label array and hold only integer
     * strings, or the lookup or parseInt throws. The other four getters follow the same pattern
     * with their own arrays.
     */
    private List<CmunityMemsManageBean> getMuteList() {
        if (muteList.size() != 0) {
            return muteList;
        }
        String[] contents = getActivity().getResources().getStringArray(R.array.cmmunity_mute_permission);
        String[] contentTypes = getActivity().getResources().getStringArray(R.array.type_mute_permission);
        for (int i = 0; i < contents.length; i++) {
            muteList.add(new CmunityMemsManageBean(contents[i], Integer.parseInt(contentTypes[i])));
        }
        return muteList;
    }

    private List<CmunityMemsManageBean> getBlackMemberList() {
        if (blackList.size() != 0) {
            return blackList;
        }
        String[] contents = getActivity().getResources().getStringArray(R.array.cmmunity_black_permission);
        String[] contentTypes = getActivity().getResources().getStringArray(R.array.type_black_permission);
        for (int i = 0; i < contents.length; i++) {
            blackList.add(new CmunityMemsManageBean(contents[i], Integer.parseInt(contentTypes[i])));
        }
        return blackList;
    }

    private List<CmunityMemsManageBean> getUnMuteList() {
        if (unMuteList.size() != 0) {
            return unMuteList;
        }
        String[] contents = getActivity().getResources().getStringArray(R.array.cmmunity_unmute_permission);
        String[] contentTypes = getActivity().getResources().getStringArray(R.array.type_unmute_permission);
        for (int i = 0; i < contents.length; i++) {
            unMuteList.add(new CmunityMemsManageBean(contents[i], Integer.parseInt(contentTypes[i])));
        }
        return unMuteList;
    }

    private List<CmunityMemsManageBean> getMemberList() {
        if (membersList.size() != 0) {
            return membersList;
        }
        String[] contents = getActivity().getResources().getStringArray(R.array.cmmunity_members_permission);
        String[] contentTypes = getActivity().getResources().getStringArray(R.array.cmmunity_members_permission_type);
        for (int i = 0; i < contents.length; i++) {
            membersList.add(new CmunityMemsManageBean(contents[i], Integer.parseInt(contentTypes[i])));
        }
        return membersList;
    }

    private List<CmunityMemsManageBean> getManagerList() {
        if (manageBeanList.size() != 0) {
            return manageBeanList;
        }
        String[] contents = getActivity().getResources().getStringArray(R.array.cmmunity_manager_permission);
        String[] contentTypes = getActivity().getResources().getStringArray(R.array.cmmunity_manager_permission_type);
        for (int i = 0; i < contents.length; i++) {
            manageBeanList.add(new CmunityMemsManageBean(contents[i], Integer.parseInt(contentTypes[i])));
        }
        return manageBeanList;
    }

    /**
     * Set through setIOnSelect before showing; onCreateView dismisses when it is null.
     */
    private IOnSelect mListener;

    /**
     * 操按钮回调
     */
    public interface IOnSelect {
        /**
         * Receives the type code parsed from the resource type arrays, not the list position.
         */
        void onfunctionClick(int postion);

    }

    public void setIOnSelect(IOnSelect mListener) {
        this.mListener = mListener;
    }

}
