/*
 * Title bar built from a layout with a left icon, a title text and icon, two right icons, left and
 * right texts, replaceable center, left and right areas, a progress bar and a network error strip.
 * init inflates the layout, applies the XML attributes, and routes clicks on the five button views
 * through a shared debounce to one OnTitleButtonClickListener. It then calls applyTheme, which
 * caches the bar and title views that later setters use. The icon setters go through setIconButton
 * or setImageDrawable, and they hide a button when given no usable image.
 */
package com.selrolor.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrolor.R;

public class CTitleBar extends FrameLayout {
	private static final String TAG = "CTitleBar";
	
	// Button IDs
	public static final int BUTTON_LEFT_ICON = 0;
	/**
	 * Codes passed to onTitleButtonClicked and setIcon; clicks on the title text and on the title
	 * icon both report BUTTON_TITLE_TEXT.
	 */
	public static final int BUTTON_TITLE_TEXT = 1;
	public static final int BUTTON_RIGHT_ICON1 = 2;
	public static final int BUTTON_RIGHT_ICON2 = 3;

	// Network error status
	public static final int NET_ERR_NO_NETWORK = 0;
	/**
	 * Accepted by showNetErrorNotification, where both produce the same strip.
	 */
	public static final int NET_ERR_BAD_NETWORK = 1;

	/**
	 * Looked up in init; getProgressBar searches again if it is null.
	 */
	private ProgressBar mProgressBar;

	private OnTitleButtonClickListener mListener = null;
	
	/**
	 * Cached by applyTheme; setTitleBarBackground and setTitleBarTextColor depend on it, which
	 * holds because init always calls applyTheme.
	 */
	private View titleBar;
	private View titleBarText;
	/**
	 * Static, so one debounce window is shared by every CTitleBar in the process, counted from
	 * class loading.
	 */
	private static long CLICK_TIME = System.currentTimeMillis();
	/**
	 * The view added by setCustomTitleView, kept so that the next call can remove it.
	 */
	private View mCustomTitleView = null;
	private static final long CLICK_DURATION = 200;

	public CTitleBar(Context context) {
		super(context);
		
		init(null);
	}

	public CTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init(attrs);
	}

	public CTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init(attrs);
	}

	/**
	 * Inflation must come first, because the attribute and listener steps look up views in the
	 * inflated layout. An absent icon attribute yields -1, which setIconButton treats as leaving
	 * the button unchanged.
	 */
	private void init(AttributeSet attrs) {
		Context context = getContext();
		
		// Inflate layout
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    inflater.inflate(R.layout.app_widget_title_bar, this);

	    mProgressBar = findViewById(R.id.widget_title_bar_progress_bar);
	    
	    if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CTitleBar);
 
			// Left icon button
			int icn = a.getResourceId(R.styleable.CTitleBar_leftIcon, -1);
			setIconButton(icn, R.id.widget_title_bar_icn_l);
			

			// Right icon 1 button
			icn = a.getResourceId(R.styleable.CTitleBar_rightIcon1, -1);
			setIconButton(icn, R.id.widget_title_bar_icn_r1);

			// Right icon 2 button
			icn = a.getResourceId(R.styleable.CTitleBar_rightIcon2, -1);
			setIconButton(icn, R.id.widget_title_bar_icn_r2);

			// Title text
			TextView textView = findViewById(R.id.widget_title_bar_title_txt);
			String titleStr = a.getString(R.styleable.CTitleBar_midText);  
			// An absent midText attribute gives null, which shows empty text.
			textView.setText(titleStr); 

			// Title icon
			icn = a.getResourceId(R.styleable.CTitleBar_midTextIcon, -1);
			setIconButton(icn, R.id.widget_title_bar_title_icn);
			
			a.recycle();
		}
	    
	    // set listener
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing happens without a listener. A click within 200 ms of the previous one is
				// dropped, and the timestamp moves even then: clicks at 0, 150 and 300 ms fire
				// only the first, since 300 is only 150 ms after 150.
				if (mListener != null) {
					long timeNow = System.currentTimeMillis();
					if (timeNow - CLICK_TIME <= CLICK_DURATION) {
						CLICK_TIME = timeNow;
						return;
					} else {
						CLICK_TIME = timeNow;
					}
					switch (v.getId()) {
					case R.id.widget_title_bar_icn_l:
						mListener.onTitleButtonClicked(BUTTON_LEFT_ICON);
						break;
					case R.id.widget_title_bar_title_txt:
						mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
						break;
					case R.id.widget_title_bar_title_icn:
						mListener.onTitleButtonClicked(BUTTON_TITLE_TEXT);
						break;
					case R.id.widget_title_bar_icn_r1:
						mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON1);
						break;
					case R.id.widget_title_bar_icn_r2:
						mListener.onTitleButtonClicked(BUTTON_RIGHT_ICON2);
						break;
					default :
						break;
					}
				}
			}
		};
		
		// Add listeners
		int[] ids = new int[] { 
				R.id.widget_title_bar_icn_l,
				R.id.widget_title_bar_title_txt,
				R.id.widget_title_bar_title_icn,
				R.id.widget_title_bar_icn_r1,
				R.id.widget_title_bar_icn_r2,
			};
		
		// All five ids must exist in the layout, because the lookups are used without a null
		// check.
		for (int id : ids) {
			View v = findViewById(id);
			v.setOnClickListener(listener);
		}
		
		// Makes the bar consume touches on its empty space.
		this.setClickable(true);
		applyTheme();

	}
	
	
	/**
	 * Besides setting colours, it refreshes the cached titleBar and titleBarText.
	 */
	public void applyTheme() {
		Resources res = getResources();
		
		titleBar = findViewById(R.id.widget_title_bar);
		titleBar.setBackgroundColor(res.getColor(R.color.title_bar_color));

		titleBarText = findViewById(R.id.widget_title_bar_title_txt);
		((TextView)titleBarText).setTextColor(res.getColor(R.color.widget_title_bar_title_txt_clr));
		
		View notifier = findViewById(R.id.widget_title_bar_net_err_notifier);
		notifier.setBackgroundColor(res.getColor(R.color.widget_title_bar_net_err_notifier_bg));
		TextView text = findViewById(R.id.widget_title_bar_net_err_text);
		text.setTextColor(res.getColor(R.color.widget_title_bar_net_err_text_clr));

		findViewById(R.id.widget_title_bar_bottom_line).setBackgroundColor(res.getColor(R.color.widget_title_bar_bottom_divier_clr));
	}
	
	public void setTitleBarBackground(int color){
		titleBar.setBackgroundColor(color);
	}
	public void setTitleBarDividerBackground(int color){
		findViewById(R.id.widget_title_bar_bottom_line).setBackgroundColor(color);
	}
	public void setTitleBarDividerVisibility(int visibility){
		findViewById(R.id.widget_title_bar_bottom_line).setVisibility(visibility);
	}
	public void setTitleBarTextColor(int color){
		((TextView)titleBarText).setTextColor(color);
	}
	
	public ProgressBar getProgressBar() {
		if (mProgressBar == null) {
			mProgressBar = findViewById(R.id.widget_title_bar_progress_bar);
		}
		
		return mProgressBar;
	}
	
	/**
	 * With -1 the view is left unchanged. A resource whose type is not drawable, for example a
	 * colour id, or one that cannot be resolved ends with the view set to GONE. The view found at
	 * image is read as ImageViewExtends.
	 */
	private void setIconButton(int drawable, int image) {
		ImageViewExtends imageView = findViewById(image);
		
		if (imageView != null && drawable != -1) {
			try {
				Resources res = getResources();
				String resType = res.getResourceTypeName(drawable);
				if ("drawable".equals(resType)) {
					imageView.setImageResource(drawable);
					imageView.setVisibility(View.VISIBLE);
					return;
				}
			} catch (UnsupportedOperationException e) {
				
			} catch (Resources.NotFoundException e) {
				
			}
			imageView.setVisibility(View.GONE);			
		}
	}
	
	/**
	 * Applies only to children added directly to this FrameLayout without their own params.
	 */
	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		LayoutParams p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
		p.gravity = Gravity.CENTER_VERTICAL;
		return p;
	}
	
	/**
	 * Shows the right text; a null listener keeps any click listener it already had.
	 */
	public void setTitleRightText(CharSequence text, int color, OnClickListener listener) {
		TextView textView = findViewById(R.id.widget_title_bar_right_txt);
		textView.setVisibility(View.VISIBLE);
		if(textView!=null){
			textView.setText(text);
			textView.setTextColor(color);
			if (listener != null) {
				textView.setOnClickListener(listener);
			}
		}
	}
	public void setTitleRightText(CharSequence text, OnClickListener onClickListener){
		TextView textView = findViewById(R.id.widget_title_bar_right_txt);
		textView.setVisibility(View.VISIBLE);
		if(textView!=null){
			textView.setText(text);
			if (onClickListener != null) {
				textView.setOnClickListener(onClickListener);
			}
		}
	}
	public void setTitleRightText(CharSequence text){
		TextView textView = findViewById(R.id.widget_title_bar_right_txt);
		textView.setVisibility(View.VISIBLE);
		textView.setText(text);
	}
	/**
	 * Same as the right-text setter but for the left text view, and always sets the colour.
	 */
	public void setTitleLeftText(CharSequence text, int color, OnClickListener onClickListener) {
		TextView textView = findViewById(R.id.widget_title_bar_left_txt);
		textView.setVisibility(View.VISIBLE);
		textView.setTextColor(color);
		if(textView!=null){

			textView.setText(text);
			if (onClickListener != null) {
				textView.setOnClickListener(onClickListener);
			}
		}
	}


	/**
	 * Silently does nothing once the title text is gone from the layout, for example after
	 * customizeCenterArea.
	 */
	public void setTitle(CharSequence title) {
		TextView textView = findViewById(R.id.widget_title_bar_title_txt);
		if (textView != null) {
			textView.setText(title);
		}
	}
	public void setTitleTextColor(int color){
		TextView textView = findViewById(R.id.widget_title_bar_title_txt);
		if (textView != null) {
			textView.setTextColor(color);
		}
	}
	
	public void setTitleLeftButtonVisibility(int visibility) {
		ImageView imageView = findViewById(R.id.widget_title_bar_icn_l);
		imageView.setVisibility(visibility);
	}
	/**
	 * A listener set here replaces the one installed in init, so OnTitleButtonClickListener no
	 * longer hears this icon; null keeps the current listener. The icon is shown either way.
	 */
	public void setTitleLeftButton(OnClickListener listener) {
		ImageView imageView = findViewById(R.id.widget_title_bar_icn_l);

		if(listener != null) {
			imageView.setOnClickListener(listener);
		}
		imageView.setVisibility(View.VISIBLE);
	}
	public void setTitleLeftButton(int resId, OnClickListener listener) {
		ImageView imageView = findViewById(R.id.widget_title_bar_icn_l);

		imageView.setImageResource(resId);
		if(listener != null) {
			imageView.setOnClickListener(listener);
		}
		imageView.setVisibility(View.VISIBLE);
	}
	public void setTitleRightButtonVisibility(int visibility) {
		ImageView imageView = findViewById(R.id.widget_title_bar_icn_r2);

		imageView.setVisibility(visibility);
	}
	/**
	 * As with the left button, a listener here replaces init's, so BUTTON_RIGHT_ICON2 stops
	 * reaching OnTitleButtonClickListener.
	 */
	public void setTitleRightButton(int resId, OnClickListener listener) {
		ImageView imageView = findViewById(R.id.widget_title_bar_icn_r2);
		
		imageView.setImageResource(resId);
		if(listener != null) {
			imageView.setOnClickListener(listener);
		}
		imageView.setVisibility(View.VISIBLE); 
	}

	/**
	 * Unknown buttonType values are ignored.
	 */
	public void setIcon(int buttonType, int drawable) {
		switch (buttonType) {
		case BUTTON_LEFT_ICON:
			setIconButton(drawable, R.id.widget_title_bar_icn_l);
			break;
		case BUTTON_TITLE_TEXT:
			setIconButton(drawable, R.id.widget_title_bar_title_icn);
			break;
		case BUTTON_RIGHT_ICON1:
			setIconButton(drawable, R.id.widget_title_bar_icn_r1);
			break;
		case BUTTON_RIGHT_ICON2:
			setIconButton(drawable, R.id.widget_title_bar_icn_r2);
			break;
		default :
			break;
		}
	}
	/**
	 * A null drawable hides the button, and an unknown type does nothing.
	 */
	public void setIcon(int buttonType, Drawable drawable){
		int image = -1;
		switch (buttonType) {
			case BUTTON_LEFT_ICON:
				image = R.id.widget_title_bar_icn_l;
				break;
			case BUTTON_TITLE_TEXT:
				image = R.id.widget_title_bar_title_icn;
				break;
			case BUTTON_RIGHT_ICON1:
				image = R.id.widget_title_bar_icn_r1;
				break;
			case BUTTON_RIGHT_ICON2:
				image = R.id.widget_title_bar_icn_r2;
				break;
			default :
				break;
		}
		if(image != -1){
			ImageView imageView = findViewById(image);
			if(drawable != null){
				imageView.setImageDrawable(drawable);
				imageView.setVisibility(View.VISIBLE); 
			}
			else{
				imageView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Applied in the order left, title, right 1, right 2; pass -1 to keep an icon.
	 */
	public void setIcons(int leftIcn, int titleIcn, int rightIcn1, int rightIcn2) {
		setIcon(BUTTON_LEFT_ICON, leftIcn);
		setIcon(BUTTON_TITLE_TEXT, titleIcn);
		setIcon(BUTTON_RIGHT_ICON1, rightIcn1);
		setIcon(BUTTON_RIGHT_ICON2, rightIcn2);
	}
	
	/**
	 * Overloads View.setOnClickListener with a different parameter type; this listener serves the
	 * five button views, not the bar itself.
	 */
	public void setOnClickListener(OnTitleButtonClickListener listener) {
		mListener = listener;
	}
	
	// Interface declaration
	public interface OnTitleButtonClickListener {
		void onTitleButtonClicked(int buttonID);
	}
	public interface OnTitleTabClickListener {
		void onTabLeftClicked();
		void onTabRightClicked();

	}
	@Override
	public boolean isInEditMode() {
		return super.isInEditMode();
	}
	
	/**
	 * removeAllViews also drops the default title text, after which setTitle and setTitleTextColor
	 * have no effect.
	 */
	public void customizeCenterArea(View view) {
		FrameLayout area = findViewById(R.id.widget_title_bar_center_area);
		area.removeAllViews();
		area.addView(view);
	}
	/**
	 * A non-null view hides the title text and takes the place of the previous custom view. Null
	 * removes the custom view and shows the title text again. Both paths expect the title text
	 * still to be inside the center area.
	 */
	public void setCustomTitleView(View view){
		FrameLayout area = findViewById(R.id.widget_title_bar_center_area);
		if (view != null) {
			area.findViewById(R.id.widget_title_bar_title_txt).setVisibility(GONE);
			if (mCustomTitleView != null) {
				area.removeView(mCustomTitleView);
				mCustomTitleView = null;
			}
			area.addView(view);
			mCustomTitleView = view;
		} else {
			area.findViewById(R.id.widget_title_bar_title_txt).setVisibility(VISIBLE);
			if (mCustomTitleView != null) {
				area.removeView(mCustomTitleView);
				mCustomTitleView = null;
			}
		}
	}

	/**
	 * Clears every view in the area, including any the layout put there, before adding the new
	 * one.
	 */
	public void customizeRightArea(View view) {
		LinearLayout area = findViewById(R.id.widget_title_bar_right_area);
		area.removeAllViews();
		area.addView(view);
	}
	
	/**
	 * Clears every view in the area, including any the layout put there, before adding the new
	 * one.
	 */
	public void customizeLeftArea(View view) {
		LinearLayout area = findViewById(R.id.widget_title_bar_left_area);
		area.removeAllViews();
		area.addView(view);
	}
	
	/**
	 * Every status, known or not, takes the same branch: the strip is shown and given the
	 * listener.
	 */
	public void showNetErrorNotification(int status, OnClickListener listener) {
		TextView view = findViewById(R.id.widget_title_bar_net_err_text);
		
		switch (status) {
		case NET_ERR_NO_NETWORK:
		case NET_ERR_BAD_NETWORK:
		default :
			View v = findViewById(R.id.widget_title_bar_net_err_notifier);
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(listener);
			break;
		}
	}
	
	/**
	 * Only hides the strip; its click listener stays attached.
	 */
	public void hideNetErrorNofitification() {
		findViewById(R.id.widget_title_bar_net_err_notifier).setVisibility(View.GONE);
	}
}
