/*
 * Hosts a bottom tab bar whose five tabs each show one fragment inside flytContent. A tab click
 * goes through onClick to home, buy, meiWanBang, shopping or my, which reset the old tab's
 * highlight via recover (keyed on clickType), highlight the new tab and swap the fragment through
 * replaceFm. baseFragment holds the visible fragment and clickType the selected tab. Both are
 * shared with the restart, resume, back-key, Enter-key and activity-result handlers, which refresh
 * or act on whatever tab is current. Preferences carry cross-screen requests such as typeMain and
 * the store's category.
 */
package com.mz.beautysite.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.mz.beautysite.PushDemoReceiver;
import com.mz.beautysite.R;
import com.mz.beautysite.fragment.CommunityFragment;
import com.mz.beautysite.fragment.HomeFragment3;
import com.mz.beautysite.fragment.MyFragment2;
import com.mz.beautysite.fragment.ShoppingFragment;
import com.mz.beautysite.fragment.StoreFragment;
import com.mz.beautysite.utils.PushInit;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.utils.WebViewToAct;
import com.mz.beautysite.widgets.MImageView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

public class MainAct extends BaseAct {

	@InjectView(R.id.tvFooterHome)
	TextView tvFooterHome;
	@InjectView(R.id.llytFooterHome)
	LinearLayout llytFooterHome;
	@InjectView(R.id.tvFooterBuy)
	TextView tvFooterBug;
	@InjectView(R.id.llytFooterBuy)
	LinearLayout llytFooterBuy;
	@InjectView(R.id.tvFooterMeiWanBang)
	TextView tvFooterMeiWanBang;
	@InjectView(R.id.llytFooterMeiWanBang)
	LinearLayout llytFooterMeiWanBang;
	@InjectView(R.id.tvFooterShopping)
	TextView tvFooterShopping;
	@InjectView(R.id.tvFooterMy)
	TextView tvFooterMy;
	@InjectView(R.id.llytFooterMy)
	LinearLayout llytFooterMy;
	@InjectView(R.id.rlytBottom)
	public RelativeLayout rlytBottom;

	@InjectView(R.id.flytContent)
	public FrameLayout flytContent;

	@InjectView(R.id.ivHome)
	ImageView ivHome;
	@InjectView(R.id.ivBuy)
	ImageView ivBug;
	@InjectView(R.id.ivMeiWanBang)
	ImageView ivMeiWanBang;
	@InjectView(R.id.ivShopping)
	ImageView ivShopping;
	@InjectView(R.id.ivMy)
	ImageView ivMy;

	@InjectView(R.id.ivPhone)
	public MImageView ivPhone;
	@InjectView(R.id.ivFooterBar)
	public ImageView ivFooterBar;


	@Optional
	@InjectView(R.id.tvValueRedPackage)
	public TextView tvValueRedPackage;
	@Optional
	@InjectView(R.id.tvInfoRedPackage)
	public TextView tvInfoRedPackage;

	@Optional
	@InjectView(R.id.tvCheck)
	public TextView tvCheck;
	@Optional
	@InjectView(R.id.llytRedPackage)
	public LinearLayout llytRedPackage;
	@InjectView(R.id.rlSHint)
	public RelativeLayout rlSHint;
	@InjectView(R.id.ivSHint)
	public ImageView ivSHint;
	@InjectView(R.id.rlHomeHint)
	public RelativeLayout rlHomeHint;
	@InjectView(R.id.ivHomeHint)
	public ImageView ivHomeHint;

	@InjectView(R.id.rlViewPager)
	public RelativeLayout rlViewPager;
	@InjectView(R.id.viewpager)
	public ViewPager viewpager;

	@InjectView(R.id.vPoint1)
	public View vPoint1;
	@InjectView(R.id.vPoint2)
	public View vPoint2;
	@InjectView(R.id.vPoint3)
	public View vPoint3;

	/**
	 * The fragment currently shown in flytContent; replaceFm hides it on the next switch, and
	 * onRestart, dispatchKeyEvent and onActivityResult cast it to the class they expect.
	 */
	private Fragment baseFragment;
	private FragmentManager fm;
	/** 默认选中首页 **/
	private final int HOME = 1;
	/**
	 * Tab codes run 1 to 6: HOME 1, BUY 2, MEIWANBANG 3, SHOPPING 4, MY 5, TASK 6; recover matches
	 * only the first five, so a clickType of TASK resets nothing.
	 */
	private final int BUY = HOME + 1;
	private final int MEIWANBANG = BUY + 1;
	private final int SHOPPING = MEIWANBANG + 1;
	private final int MY = SHOPPING + 1;
	public final int TASK = MY + 1;
	/**
	 * Starts at HOME so the first recover call restores the home icon and text.
	 */
	public int clickType = HOME;
	private int colNnormal;
	private int colPressed;
	private LayoutInflater lif;
	private boolean isShopping = false;
	private boolean isTask = false;
	public boolean isShowDialog = false;
	public boolean isUpdate = false;
	private MyBroadcastReceiver receiver;

	@Override
	protected void mModel() {
		mPageName = getRunningActName(this);
		mLayoutResID = R.layout.act_main;
		
		colNnormal = ContextCompat.getColor(cxt, R.color.black_999999);
		colPressed = ContextCompat.getColor(cxt, R.color.f5416c);
		pre = PreferenceManager.getDefaultSharedPreferences(cxt);
		lif = LayoutInflater.from(cxt);

		// 推送初始化
		if (Utils.isTimestempLoginExpired(pre)) {
			new PushInit().pushInit(dataDown, pre, cxt, dialogLoading, this);
		}

	}

	@Override
	protected void mView() {
		ivPhone.setClickCol(com.mz.beautysite.R.color.pressed);

		// home returns without selecting anything while ivHome is still null, so no fragment is
		// shown until a later call finds the views injected.
		home();
	}

	@Override
	protected void mController() {

	}

	@Override
	protected void mAnim() {

	}

	@Override
	protected void mData() {
		// 禁止默认的页面统计方式，这样将不会再自动统计Activity。
		MobclickAgent.openActivityDurationTrack(false);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
	}

	/**
	 * Fragments are found by their class name used as tag, so each tab keeps one instance that is
	 * hidden and shown rather than rebuilt; the first visit creates it with the no-argument
	 * constructor and adds it under that tag.
	 */
	private void replaceFm(Class<? extends Fragment> clazz) {
		fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		Fragment userFragment = fm.findFragmentByTag(clazz.getName());

		if (userFragment == null) {
			try {
				userFragment = clazz.newInstance();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		// The identity check keeps a repeated tap on the current tab from hiding the fragment it
		// is about to show.
		if (baseFragment != null && baseFragment != userFragment) {
			ft.hide(baseFragment);
		}

		if (!userFragment.isAdded()) {
			ft.add(R.id.flytContent, userFragment, clazz.getName());
		} else {
			ft.show(userFragment);
		}

		// commitAllowingStateLoss lets switches made from onResume or onRestart go through even
		// after state has been saved, at the cost of losing the transaction if the activity is
		// later restored.
		ft.commitAllowingStateLoss();

		// baseFragment is updated right after the commit is queued, so callers cast it immediately
		// after replaceFm returns.
		baseFragment = userFragment;
	}

	@OnClick({ R.id.llytFooterHome, R.id.llytFooterBuy, R.id.llytFooterMeiWanBang, R.id.llytFooterShopping, R.id.llytFooterMy, R.id.ivPhone })
	public void onClick(View v) {
		// Home, Buy and My reset the old tab here first; the Meiwanbang and Shopping paths leave
		// that to the methods they call.
		switch (v.getId()) {
		case R.id.llytFooterHome:
			recover();
			home();
			break;
		case R.id.llytFooterBuy:
			recover();
			buy();
			break;
		case R.id.llytFooterMeiWanBang:
		case R.id.ivPhone:
			// A second tap on the already selected Meiwanbang tab or the phone icon opens
			// POPicAct, or the login screen when the check fails, instead of switching tabs.
			if (clickType == MEIWANBANG) {
				if (Utils.isTimestempLoginExpired(pre))
					Utils.toAct(cxt, POPicAct.class, null);
				else
					toLoginAct();

			} else {
				meiWanBang();
			}
			break;
		case R.id.llytFooterShopping:
			// When the check fails the cart is not shown; isShopping records the request and
			// onRestart opens the cart after the user returns, if the check then passes.
			if (!Utils.isTimestempLoginExpired(pre)) {
				isShopping = true;
			    Utils.toAct(cxt, LoginAct.class, null);
			} else {
				shopping();
			}

			break;
		case R.id.llytFooterMy:
			recover();
			my();
			break;
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		dialogLoading.setNotBack();
		// A pending cart request is handled once: the flag is cleared first, and when the check
		// now passes the cart tab opens and the per-tab refresh below is skipped.
		if (isShopping) {
			isShopping = false;
			if (Utils.isTimestempLoginExpired(pre)) {
				shopping();
				return;
			}
		}

		// Refreshes the visible tab by exact class; the community tab goes through meiWanBang,
		// which reselects it, while the others call their data method. baseFragment must already
		// be set here, which the home selection in mView normally does.
		if (baseFragment.getClass() == HomeFragment3.class) {
			dataHome();
		} else if (baseFragment.getClass() == StoreFragment.class) {
			dataStore();
		} else if (baseFragment.getClass() == CommunityFragment.class) {
			meiWanBang();
		} else if (baseFragment.getClass() == ShoppingFragment.class) {
			dataShopping();
		} else if (baseFragment.getClass() == MyFragment2.class) {
			dataMy();
		}
	}

	/** 首页 **/
	private void dataHome() {
		((HomeFragment3) baseFragment).setHF();
	}

	/** 商城 **/
	private void dataStore() {
		((StoreFragment) baseFragment).setCategory();
		// The list is reloaded only while the store is still on page 0.
		if (((StoreFragment) baseFragment).page == 0)
			((StoreFragment) baseFragment).dataList();
	}

	/** 美玩邦 **/
	private void dataTask() {
		((CommunityFragment) baseFragment).refreshList();
	}

	/** 购物车 **/
	private void dataShopping() {
		((ShoppingFragment) baseFragment).dataCartList();
	}

	/** 我的 **/
	private void dataMy() {
		((MyFragment2) baseFragment).dataAll(false);
	}

	/** 点击还原 **/
	private void recover() {
		// Only the currently selected tab is restored. For Meiwanbang the highlight is the phone
		// icon and bar shown in place of the normal icon, so restoring swaps visibility instead of
		// changing a background.
		switch (clickType) {
		case HOME:
			ivHome.setBackgroundResource(R.mipmap.footer_btn_home);
			tvFooterHome.setTextColor(colNnormal);
			break;
		case BUY:
			ivBug.setBackgroundResource(R.mipmap.footer_btn_bug);
			tvFooterBug.setTextColor(colNnormal);
			break;
		case MEIWANBANG:
			ivPhone.setVisibility(View.GONE);
			ivFooterBar.setVisibility(View.GONE);
			ivMeiWanBang.setVisibility(View.VISIBLE);
			tvFooterMeiWanBang.setTextColor(colNnormal);
			break;
		case SHOPPING:
			ivShopping.setBackgroundResource(R.mipmap.footer_btn_shopping);
			tvFooterShopping.setTextColor(colNnormal);
			break;
		case MY:
			ivMy.setBackgroundResource(R.mipmap.footer_btn_my);
			tvFooterMy.setTextColor(colNnormal);
			break;
		}
	}

	private void home() {
		if (ivHome == null)
         return;
		clickType = HOME;
		ivHome.setBackgroundResource(R.mipmap.footer_btn_home_pressed);
		tvFooterHome.setTextColor(colPressed);

        replaceFm(HomeFragment3.class);
		// Any exception here, such as an unexpected fragment class, is swallowed and the refresh
		// is skipped.
		try {
			if (!((HomeFragment3) baseFragment).isFst)
				dataHome();
		} catch (Exception e) {
		}
	}

	private void buy() {
		recover();
		clickType = BUY;
		ivBug.setBackgroundResource(R.mipmap.footer_btn_bug_pressed);
		tvFooterBug.setTextColor(colPressed);
		replaceFm(StoreFragment.class);
		// 恢复到全部分类
		StoreFragment store = (StoreFragment) baseFragment;
		// A null dialogLoading stops before the category reset and the refresh, so a store
		// fragment that is not yet set up is only shown.
		if (store.dialogLoading == null)
			return;
		store.rlytTags.setVisibility(View.GONE);
		// Example: a categoryId of "5", or isHistoryBack true, resets both the stored and the
		// fragment's category to "-1", restarts at page 0 and shows the loading dialog; with "-1"
		// and false nothing is reset.
		if (!store.categoryId.equals("-1") || pre.getBoolean("isHistoryBack", false)) {
			pre.edit().putString("categoryId", "-1").putBoolean("isHistoryBack", false).commit();
			store.categoryId = "-1";
			store.setTitleName();
			store.onBtnTopClick();
			store.page = 0;
			store.isRefreshing = false;
			store.dialogLoading.show();
		}
		if (!store.isFst)
			dataStore();
	}

	/** 美玩邦 **/
	public void meiWanBang() {
		// While the community fragment shows its input row the call returns, leaving tab and list
		// as they are; when baseFragment is another class the cast throws, is caught, and the
		// switch proceeds.
		try {
			CommunityFragment cf = (CommunityFragment) baseFragment;
			if (cf != null && cf.rlytInput.isShown()) {
				return;
			}
		} catch (Exception e) {
		}

		recover();
		clickType = MEIWANBANG;
		ivMeiWanBang.setVisibility(View.INVISIBLE);
		ivPhone.setVisibility(View.VISIBLE);
		ivFooterBar.setVisibility(View.VISIBLE);
		tvFooterMeiWanBang.setTextColor(colPressed);
		replaceFm(CommunityFragment.class);
		// The list refresh runs only when the fragment's isFst is false.
		if (!((CommunityFragment) baseFragment).isFst)
			dataTask();
	}

	private void shopping() {
		recover();
		clickType = SHOPPING;
		ivShopping.setBackgroundResource(R.mipmap.footer_btn_shopping_pressed);
		tvFooterShopping.setTextColor(colPressed);
		replaceFm(ShoppingFragment.class);
		if (!((ShoppingFragment) baseFragment).isFst)
			dataShopping();
	}

	private void my() {
		// Unlike buy and meiWanBang this does not call recover itself; onClick does that before
		// calling my.
		clickType = MY;
		ivMy.setBackgroundResource(R.mipmap.footer_btn_my_pressed);
		tvFooterMy.setTextColor(colPressed);
		replaceFm(MyFragment2.class);
		if (!((MyFragment2) baseFragment).isFst)
			dataMy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// typeMain picks the tab shown on resume: typeMainShopping, typeMainBuy or
		// typeMainCommunity, while any other value keeps the current tab. It is cleared afterwards
		// so a choice applies to a single resume.
		if (pre.getString("typeMain", "").equals("typeMainShopping")) {
			shopping();
		} else if (pre.getString("typeMain", "").equals("typeMainBuy")) {
			buy();
		} else if (pre.getString("typeMain", "").equals("typeMainCommunity")) {
			meiWanBang();
		}
		pre.edit().putString("typeMain", "").commit();
	}

	private void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("finishMainAct");
		receiver = new MyBroadcastReceiver();
		cxt.registerReceiver(receiver, filter);
	}

	private class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// abortBroadcast keeps an ordered "finishMainAct" broadcast from reaching
			// lower-priority receivers before the activity closes.
			abortBroadcast();

			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Resets the per-tab error flags and isMeiWanBang so the next launch of this activity
		// starts without them.
		pre.edit().putBoolean("isErrHome", false).putBoolean("isErrStore", false).putBoolean("isErrTask", false)
				.putBoolean("isErrShopping", false).putBoolean("isErrMye", false).putBoolean("isMeiWanBang", false)
				.commit();

		// Empties the shared push payload buffer in place.
		PushDemoReceiver.payloadData.delete(0, PushDemoReceiver.payloadData.length());

		try {
			// Unbinds through the home fragment found by its tag, whichever tab is visible.
			Fragment homeFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment3.class.getName());
			// If no home fragment exists, the cast or the call fails, the exception is caught and
			// destroy completes normally.
			unbindService(((HomeFragment3) homeFragment).conn);
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes overlays in order: the pager layer, then the home hint, then the red packet
		// dialog. While rlSHint is shown back is ignored, and only with none of these open does
		// the activity handle it.
		if (rlViewPager.isShown())
			rlViewPager.setVisibility(View.GONE);
		else if (rlHomeHint.isShown())
			rlHomeHint.setVisibility(View.GONE);
		else if (rlSHint.isShown())
			return;
		else if (isShowDialog) {
			isShowDialog = false;
			llytRedPackage.setVisibility(View.GONE);
		}

		else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** 友盟分享回调 **/
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

		// 刷新社区列表
		if (data != null) {
			try {
				String act = data.getAction();
				// A result with action "wow" updates the community item named by extra "id" with
				// extra "value", 0 when absent; if the visible fragment is not a CommunityFragment
				// the cast fails and the exception is caught.
				if (act != null && act.equals("wow")) {
					((CommunityFragment) baseFragment).dataWowValueRefresh(data.getStringExtra("id"), data.getIntExtra("value", 0));
				}
			} catch (Exception e) {

			}
		}

	}

	/** 通过 meiwan 链接跳转 **/
	public void toAmbassadorPayHomeAct() {
		Intent intent = getIntent();
		String scheme = intent.getScheme();
		// Only intents with scheme "meiwan" are routed, passing the whole data string on to
		// WebViewToAct.
		if (scheme != null && scheme.equals("meiwan")) {
			String url = intent.getDataString();

			WebViewToAct.toAct(pre, url, cxt, "首页", dataDown, dialogLoading, false);
		}
	}

	/** 处理新的 meiwan 链接 **/
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so toAmbassadorPayHomeAct reads the new intent through
		// getIntent instead of the one that started the activity.
		setIntent(intent);
		toAmbassadorPayHomeAct();
	}

	/** 输入文字 **/
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Enter presses other than key-up are consumed here while the community tab is visible.
		// The trimmed input is sent only when it is non-empty and the keyboard is active.
		if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP
				&& baseFragment instanceof CommunityFragment) {
			CommunityFragment cf = (CommunityFragment) baseFragment;
			if (cf == null)
				return true;
			InputMethodManager imm = ((CommunityFragment) baseFragment).imm;
			if (imm != null && imm.isActive()) {
				String content = ((CommunityFragment) baseFragment).etInput.getText().toString().trim();
				if (content.length() > 0)
					((CommunityFragment) baseFragment).dataSendEdit(content);
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}
	
	
}
