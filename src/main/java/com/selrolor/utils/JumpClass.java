/*
 * Opens the given activity class and hands it the id twice: as a raw "trainerid" extra and as a
 * Gson-serialized TrainerIdBean under the TypeId.DATA key.
 */
package com.selrolor.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.selrolor.resp.bean.ui.TrainerIdBean;
import com.selrolor.type.TypeId;

public class JumpClass
{
	/** 跳转教练详情页面 */

	public static void jumpAct(String id, Class<?> claz, Context context)
	{
		/** 跳转到教练详情页面 */
		Gson gson = new Gson();
		TrainerIdBean bean = new TrainerIdBean();
		// Concatenating with "" turns a null id into the text "null" in the bean.
		bean.setId("" + id);
		Bundle data = new Bundle();
		data.putString(TypeId.DATA.getContent(), gson.toJson(bean));
		Intent it = new Intent(context, claz);
		it.putExtra("trainerid", id);
		it.putExtras(data);
		context.startActivity(it);
	}
}
