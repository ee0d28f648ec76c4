/*
 * Builds a home screen with a pull-to-refresh list: a header holding an auto-scrolling banner and
 * two entry buttons, then paged promotion rows. Loading is a chain: mData calls dataConfig, which
 * stores server settings and calls dataBanner, which on success calls dataList; each list response
 * advances page and hands rows to mHandler, and setListData either creates the adapter or replaces
 * or appends rows. The isRefreshing flag, shared by the touch listener, the refresh listener,
 * setListData and the error paths, is false while a reload is in progress. Scrolling drives the
 * back-to-top button and the load-more footer through mHidingScrollListener.
 */
package com.mz.beautysite.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HidingScrollListener;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.google.gson.Gson;
import com.mz.beautysite.R;
import com.mz.beautysite.act.HintHomeAct;
import com.mz.beautysite.act.LoginAct;
import com.mz.beautysite.act.TryListAct;
import com.mz.beautysite.act.WebViewAct2;
import com.mz.beautysite.adapter.BannerAdapter;
import com.mz.beautysite.adapter.HomeListAdapter;
import com.mz.beautysite.callback.HttpCallback;
import com.mz.beautysite.config.Url;
import com.mz.beautysite.handler.HomeListHandler;
import com.mz.beautysite.model.BannerList;
import com.mz.beautysite.model.PromotionsList;
import com.mz.beautysite.model.Sign;
import com.mz.beautysite.model.SysConfig;
import com.mz.beautysite.utils.NetworkUtils;
import com.mz.beautysite.utils.OkHttpClientManager;
import com.mz.beautysite.utils.RecyclerViewStateUtils;
import com.mz.beautysite.utils.SaveData;
import com.mz.beautysite.utils.Utils;
import com.mz.beautysite.widgets.FlowIndicatorCircle;
import com.mz.beautysite.widgets.FlowView;
import com.mz.beautysite.widgets.LoadingFooter;
import com.mz.beautysite.widgets.MImageView;
import com.mz.beautysite.widgets.MRecyclerView;
import com.mz.beautysite.widgets.MRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 首页主fragment
 */
public class HomeFragment extends BaseFragment {

    @InjectView( R.id.flytContent ) FrameLayout            flytContent;// 首页内容层
    @InjectView( R.id.rvList )      public MRecyclerView   rvList;     // 内容
    @InjectView( R.id.refreshLayout ) MRefreshLayout       refreshLayout;// 刷新
    @InjectView( R.id.ivBtnTop )    MImageView             ivBtnTop;   //置顶按钮
    @InjectView( R.id.ivBtnSignIn ) MImageView             ivBtnSignIn;// 签到按钮
    @InjectView( R.id.llytBtnHome ) @Optional LinearLayout llytBtnHome;// 底部按钮
    /**
     * Cached lazily by hideTopBtn from ivBtnTop's layout params; stays null until the first hide.
     */
    CoordinatorLayout.LayoutParams    lp;// CoordinatorLayout参数

    private View                      vFaceChange;     // 积分兑换礼物
    private View                      vFreeUse;        // 免费试用
    private TextView                  tvSpecialSelling;// 特价专区文字
    private View                      header;          // header内容
    private FlowView                  flowView;        // ViewFlow，广告滚动条
    private FlowIndicatorCircle       indic;           // 广告滚动条指示器
    private List< BannerList.DataEntity > entity;      // 广告内容实体
    private String                    imgUrl;          // 图片基础路径
    /**
     * Zero-based page number sent with each list request; it is set back to 0 before a full reload
     * and raised by one only after a successful response, so a failed page is asked for again on
     * retry.
     */
    private int page;                                  // 当前页数
    private BannerAdapter             bAdapter;        // ViewFlow Adapter
    private HomeListAdapter           mDataAdapter = null;// 首页主内容Adapter
    private HomeListHandler           mHandler     = new HomeListHandler( this );// 首页消息处理器
    private HeaderAndFooterRecyclerViewAdapter mHeaderAndFooterRecyclerViewAdapter = null;
    private ArrayList< String >       arrImage     = new ArrayList<>();// 广告内容图片路径
    private ArrayList< String >       arrUrl       = new ArrayList<>();// 广告点击跳转内容路径
    /**
     * True when no reload is running: setListData and the error callbacks set it, while a
     * pull-to-refresh or setData clears it. While false, list touches are consumed and a new pull
     * does nothing.
     */
    private boolean                   isRefreshing = false;           // 是否刷新完成
    private List< PromotionsList.DataEntity.RowsEntity > entityList;// 首页主内容实体
    /**
     * True means the button is currently hidden and may animate back in; showTopBtn clears it so
     * repeated scroll-down events do not restart the animation.
     */
    private boolean                   isShowTopBtn = true; // 是否已显示置顶按钮
    public int dataTotal = 0;                              // 总内容数量
    /**
     * Rows held by the data adapter after the last setListData; compared with dataTotal to decide
     * whether another page exists.
     */
    private int dataCount = 0;                             // 当前已有内容数据条数
    public boolean isFst = true;                           // 是否第一次运行此页
    private boolean isBool = false;

    /**
     * Maps scroll events to paging and the back-to-top button: reaching the end asks for the next
     * page, being back at the first line hides the button, and scrolling down shows it.
     */
    private HidingScrollListener mHidingScrollListener = new HidingScrollListener() {
        @Override
        public void onLoadNextPage( View view ) {
            super.onLoadNextPage( view );
            loadNextPage();
        }

        @Override
        public void onFirstLine() {
            super.onFirstLine();
            hideTopBtn();
        }

        @Override
        public void onScrollDown() {
            super.onScrollDown();
            showTopBtn();
        }

        @Override
        public void onMoved( int distance, int move ) {
            super.onMoved( distance, move );
            moveView( distance );
        }
    };
    private View.OnTouchListener onListTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch( View v, MotionEvent event ) {
            // Returning true consumes the touch, so the list ignores touches while a reload is in
            // progress.
            return !isRefreshing;
        }
    };
    private MaterialRefreshListener onMaterialRefreshListener = new MaterialRefreshListener() {
        @Override
        public void onRefresh( MaterialRefreshLayout materialRefreshLayout ) {
            // Ends any load-more animation first, then starts a full reload only when no other
            // reload is running, restarting from page 0 with the banner request.
            materialRefreshLayout.finishRefreshLoadMore();
            if ( isRefreshing ) {
                isRefreshing = false;
                page = 0;
                dataBanner();
            }
        }

        @Override
        public void onfinish() {

        }
    };

    // 事件：底部按钮
    public View.OnClickListener onFooterClick = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
            // Retry path from the network-error footer: the footer goes back to loading and the
            // same page is requested again.
            RecyclerViewStateUtils.setFooterViewState( getMActivity(), rvList,
                                                       20, LoadingFooter.State.Loading, null );
            dataList();
        }
    };
    private LayoutInflater layoutInflater;

    @Override
    protected void mAnim() {

    }

    @Override
    protected void mModel() {
        // w is the width used later by setAD to size the banner.
        mPageName = getMActivity().getRunningActName( cxt );
        w = getWidth();
        layoutInflater = LayoutInflater.from( getMActivity() );
        // Cleared once the model step has run, so callers reading isFst see the page as already
        // set up.
        isFst = false;
    }

    @Override
    protected void mView() {}

    protected View mView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.fm_home, container, false );
        ButterKnife.inject( this, view );
        // The field is optional; this line assumes fm_home contains the view.
        llytBtnHome.setVisibility( View.VISIBLE );
        ivBtnSignIn.setClickCol( R.color.pick_ffbcd2 );
        ivBtnTop.setClickCol( R.color.pick_ffbcd2 );
        // 初始化Header页
        header = layoutInflater.inflate( R.layout.v_home_refresh_header, rvList, false );
        tvSpecialSelling = ( TextView ) header.findViewById( R.id.tvSpecialSelling );
        tvTitle.setText( pre.getString( "schoolName", "" ) );// 首页标题：学校名
        vFaceChange = header.findViewById( R.id.vFaceChange );
        vFreeUse = header.findViewById( R.id.vFreeUse );
        vFaceChange.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // A false result from the expiry helper sends the user to login; a true one opens
                // the gift page with the stored login token appended to the path.
                if ( !Utils.isTimestempLoginExpired( pre ) ) {// 若用户未登录
                    Utils.toAct( cxt, LoginAct.class, null );
                } else {// 若用户登陆过
                    i = new Intent();
                    i.putExtra( "isToAct", false );
                    i.putExtra( "isShare", true );// 菜单是否显示分享按钮
                    i.putExtra( "name", getString( R.string.fave_value_change_gift ) );
                    i.putExtra( "url", "http://wechat.shop.example" + Url.integralGoods + pre.getString( "loginToken", "" ) );// 礼物页地址
                    i.putExtra( "from", getString( R.string.fave_value_change_gift ) );
                    Utils.toAct( cxt, WebViewAct2.class, i );
                }
            }
        } );
        vFreeUse.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Utils.toAct( cxt, TryListAct.class, null );
            }
        } );
        return view;
    }

    @Override
    protected void mController() {
        rvList.setOnTouchListener( onListTouchListener );
        rvList.addOnScrollListener( mHidingScrollListener );

        refreshLayout.setMaterialRefreshListener( onMaterialRefreshListener );
    }

    @Override
    protected void mData() {
        // The flag works as a guard across runs: the first call sets it to true before loading; a
        // later call that finds it still true clears it and finishes the activity instead of
        // loading.
        if ( pre.getBoolean( "isErrHome", false ) ) {
            pre.edit().putBoolean( "isErrHome", false ).commit();
            getMActivity().finish();
        } else {
            dialogLoading.show();
            dataConfig();
            pre.edit().putBoolean( "isErrHome", true ).commit();
        }
    }

    // 创建首页List内容
    public void setListData() {
        // The first call builds the adapter chain and attaches the header; later calls reuse it,
        // appending rows while isRefreshing is true (next pages) and replacing all rows after a
        // reload reset it to false.
        if ( mDataAdapter == null ) {
            mDataAdapter = new HomeListAdapter( getMActivity(), entityList, imgUrl );
            mHeaderAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter( mDataAdapter );
            rvList.setAdapter( mHeaderAndFooterRecyclerViewAdapter );

            RecyclerViewUtils.setHeaderView( rvList, header );
        } else {
            if ( isRefreshing ) {
                mDataAdapter.addItems( entityList );// 添加数据集
            } else {
                mDataAdapter.setItems( entityList );
            }
        }
        // Marks the reload finished, which lets touches through again and makes the next page
        // append.
        isRefreshing = true;
        // For example with dataTotal 45, after two pages dataCount is 40, so loadNextPage will
        // still ask for a third page.
        dataCount = mDataAdapter.getItemCount();
        if ( mDataAdapter.getItemCount() > 0 ) {// 有数据时，显示特价专区提示
            tvSpecialSelling.setVisibility( View.VISIBLE );
        } else {// 无数据时，隐藏特价专区提示
            tvSpecialSelling.setVisibility( View.GONE );
        }
    }

    // 加载下一页数据
    private void loadNextPage() {
        // A request already running or a failed one waiting for a tap on the footer blocks another
        // automatic load.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState( rvList );
        if ( state == LoadingFooter.State.Loading ||
                state == LoadingFooter.State.NetWorkError ) {
            return;
        }

        if ( dataCount < dataTotal ) {// 下一页请求数据
            // loading more
            RecyclerViewStateUtils.setFooterViewState( getMActivity(), rvList, 20, LoadingFooter.State.Loading, null );
            if ( NetworkUtils.isNetAvailable( getMActivity() ) ) {
                dataList();
            } else {
                // With no network the request is skipped and mHandler gets message -3 instead.
                mHandler.sendEmptyMessage( -3 );
            }
        } else {
            //the end
            RecyclerViewStateUtils.setFooterViewState( getMActivity(), rvList, 5, LoadingFooter.State.TheEnd, null );
        }
    }

    // 刷新Adapter
    public void notifyDataSetChanged() {
        // Goes through the header-and-footer wrapper so positions stay shifted by the header;
        // setListData must have run first or the wrapper is still null.
        mHeaderAndFooterRecyclerViewAdapter.notifyDataSetChanged();
    }

    int fabBottomMargin;

    private void showView() {
    }

    private void hideView() {// 隐藏Toolbar及签到按钮
        // Slides toolbar and sign-in button up by hToolbar, the height measured in dataList.
        toolbar.animate().translationY( -hToolbar ).setInterpolator( new AccelerateInterpolator( 2 ) ).start();
        ivBtnSignIn.animate().translationY( -hToolbar ).setInterpolator( new AccelerateInterpolator( 2 ) ).start();
    }

    private int hToolbar;

    private void moveView( int distance ) {
    }

    // 隐藏置顶按钮
    private void hideTopBtn() {
        // The bottom margin is read once and reused, so later layout changes to the margin are not
        // picked up.
        if ( lp == null ) {
            lp = ( CoordinatorLayout.LayoutParams ) ivBtnTop.getLayoutParams();
            fabBottomMargin = lp.bottomMargin;
        }
        // Moves the button down by its own height plus its bottom margin, for example 56 + 16 = 72
        // px, which puts it fully below its resting place.
        ivBtnTop.animate().translationY( ivBtnTop.getHeight() + fabBottomMargin ).setInterpolator( new AccelerateInterpolator( 2 ) ).start();
        isShowTopBtn = true;
    }

    // 显示置顶按钮
    private void showTopBtn() {
        if ( isShowTopBtn ) {
            ivBtnTop.animate().translationY( 0 ).setInterpolator( new DecelerateInterpolator( 2 ) ).start();
            ivBtnTop.setVisibility( View.VISIBLE );
        }
        isShowTopBtn = false;
    }

    // 广告条ViewFlow设置
    private void setAD( List< BannerList.DataEntity > entity, String imgUrl ) {
        // Both lists are rebuilt on every call so a refresh never keeps old banners.
        arrImage.clear();
        arrUrl.clear();

        int count = entity.size();
        if ( count == 0 ) {
            // With no banners a single placeholder image entry is shown and arrUrl stays empty.
            arrImage.add( "http" );
        } else {
            for ( int i = 0; i < count; i++ ) {
                arrImage.add( imgUrl + entity.get( i ).getImage() );
                arrUrl.add( entity.get( i ).getUrl() );
            }
        }
        if ( bAdapter == null ) {
            // 初始化广告栏
            flowView = ( FlowView ) header.findViewById( R.id.viewflow );
            // Height is 0.45 of the width, for example 1080 px wide gives a 486 px tall banner.
            flowView.setLayoutParams( new FrameLayout.LayoutParams( w, ( int ) ( 0.45f * w ) ) ); // w:h=2.22:1
            bAdapter = new BannerAdapter( getMActivity(), pre, arrImage, arrUrl );
            flowView.setAdapter( bAdapter );
        } else {
            bAdapter.setData( arrImage );
        }
        // The timer is stopped before reconfiguring; with zero or one banner it stays stopped and
        // the indicator is left as it was.
        flowView.stopAutoFlowTimer();
        flowView.clearAnimation();
        flowView.setmSideBuffer( count );
        if ( count > 1 ) {
            if ( indic == null ) {
                indic = ( FlowIndicatorCircle ) header.findViewById( R.id.viewflowindic );
                flowView.setFlowIndicator( indic );
            }
            flowView.setTimeSpan( 5000 );
            // Starts at count × 1000, for example 3 banners start at position 3000, a multiple of
            // the banner count.
            flowView.setSelection( count * 1000 );// 设置初始位置
            indic.setVisibility( View.VISIBLE );
            flowView.startAutoFlowTimer();// 启动自动播放
        }
    }

    // 事件：置顶按钮
    @OnClick( R.id.ivBtnTop ) public void onBtnTopClick() {
        hideTopBtn();
        // Jumps straight to the first row and resets the listener's toolbar offset so its scroll
        // tracking starts from zero again.
        rvList.scrollToPosition( 0 );
        mHidingScrollListener.setToolbarOffsetTo0();
        showView();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        // Fields are bound against the root built by the base class.
        View rootView = super.onCreateView( inflater, container, savedInstanceState );
        ButterKnife.inject( this, rootView );
        return rootView;
    }

    // 事件：签到按钮
    @OnClick( R.id.ivBtnSignIn ) public void onSignInClick() {
        // 判断登录是否有效
        if ( Utils.isTimestempLoginExpired( pre ) ) {
            Intent i = new Intent();
            i.putExtra( "name", "每日签到" );
            i.putExtra( "url", pre.getString( "sign", "" ) + "?token=" + pre.getString( "loginToken", "" ) );
            i.putExtra( "isShowActionBtn", "签到\n记录" );
            i.putExtra( "isShowDialog", false );
            i.putExtra( "from", "每日签到" );
            Utils.toAct( cxt, WebViewAct2.class, i );
        } else {
            Utils.toAct( cxt, LoginAct.class, null );
        }
    }

    private void dataConfig() {
        // Runs first in the loading chain; the banner request only starts after the configuration
        // has been stored.
        dataDown.OkHttpGet( cxt, Url.config, dataDown.getParams( pre ), dialogLoading, new HttpCallback( cxt, dialogLoading, false ) {
            @Override public void success( String result ) {
                super.success( result );
                // Gson cannot map JSON keys "1" to "7" onto Java fields, since identifiers cannot
                // start with a digit, so they are renamed to k1..k7 to match SysConfig.Commission;
                // the replacement applies to matching keys anywhere in the text.
                String newStr = result
                        .replaceAll( "\"1\":", "\"k1\":" )
                        .replaceAll( "\"2\":", "\"k2\":" )
                        .replaceAll( "\"3\":", "\"k3\":" )
                        .replaceAll( "\"4\":", "\"k4\":" )
                        .replaceAll( "\"5\":", "\"k5\":" )
                        .replaceAll( "\"6\":", "\"k6\":" )
                        .replaceAll( "\"7\":", "\"k7\":" );
                SysConfig response = new Gson().fromJson( newStr, SysConfig.class );
                // A missing image block is ignored, leaving imgUrl at its previous value, while
                // the other sections below are read without such a guard.
                try {
                    imgUrl = response.getImages().getBaseUrl();
                    SaveData.saveImgUrl( pre, imgUrl );
                } catch ( Exception e ) {
                }
                SaveData.saveHtml( pre, response.getProduct().getDetailh5() );
                SaveData.saveShareQRCode( pre, response.getInvite().getQrcode() );
                SaveData.saveShareIcon( pre, response.getInvite().getImage() );
                SaveData.saveShareTitle( pre, response.getInvite().getTitle() );
                SaveData.saveShareText( pre, response.getInvite().getText() );
                SaveData.saveTryInfo( pre, response.getHelp().getRedBag() );
                SaveData.saveTaskInfo( pre, response.getHelp().getTask() );
                SaveData.saveShareProduct( pre, response.getProduct().getDetail(), response.getProduct().getDetailIntegral() );
                SaveData.saveSign( pre, response.getSignPage().getSignUrl(), response.getSignPage().getSignLogUrl() );// 签到路径
                SysConfig.wechatUrl con = response.getWechatUrl();
                SaveData.saveToAct( pre, con.getBonusList(), con.getGoodsList(), con.getIntegralList()
                        , con.getCartList(), con.getGoodsDetail(), con.getInvite(), con.getTaskDesc()
                        , con.getApointGoods(), con.getSeniorBuy(), con.getSeniorPost(), con.getOrderDetail(), con.getFans(), con.getCardDetail()
                        , con.getMemberBalance(), con.getMemberSign(), con.getInviteList(), con.getCommunityHome(), con.getCommunityRule() );
                pre.edit().putString( "task", response.getWapUrl().getTask() )
                        .putString( "apointGoodsShareBonus", response.getWapUrl().apointGoodsShareBonus )
                        .putString( "shareOrder_image", response.getShareOrder().getImage() )
                        .putString( "shareOrder_text", response.getShareOrder().getText() )
                        .putString( "shareOrder_title", response.getShareOrder().getTitle() )
                        .putString( "shareOrder_url", response.getShareOrder().getUrl() )
                        .commit();
                SysConfig.Commission c = response.getCommission();
                // The seven commission values are saved as one string joined by "#", for example
                // "a#b#c#d#e#f#g".
                SaveData.saveCommission( pre, c.getK1() + "#" + c.getK2() + "#" + c.getK3() +
                        "#" + c.getK4() + "#" + c.getK5() + "#" + c.getK6() + "#" + c.getK7() );
                dataBanner();
            }
        } );
    }

    // 请求广告列表
    public void dataBanner() {
        dataDown.OkHttpGet( cxt, Url.bannerList, dataDown.getParams( pre ), dialogLoading, new HttpCallback( cxt, dialogLoading, false ) {
            @Override public void onError( Call call, Exception e ) {
                super.onError( call, e );
                // On failure the refresh spinner stops and isRefreshing is set back to true so a
                // new pull can retry.
                if ( refreshLayout != null )
                    refreshLayout.finishRefresh();
                isRefreshing = true;
            }

            @Override public void success( String result ) {
                super.success( result );
                BannerList response = new Gson().fromJson( result, BannerList.class );
                if ( OkHttpClientManager.OkHttpResult( cxt, response.getErr(), response.getErrMsg(), dialogLoading ) ) {
                    // The list request starts before the banner is built; both use imgUrl from
                    // dataConfig.
                    dataList();
                    entity = response.getData();
                    setAD( entity, imgUrl );
                } else {
                    dialogLoading.close();
                }
            }
        } );
    }

    // 请求签到
    private void dataSign() {
        dialogLoading.show();
        dataDown.OkHttpPost( cxt, Url.sign, dataDown.getParams( pre ), dialogLoading, new HttpCallback( cxt, dialogLoading, true ) {
            @Override public void success( String result ) {
                super.success( result );
                Sign response = new Gson().fromJson( result, Sign.class );
                if ( OkHttpClientManager.OkHttpResult( cxt, response.getErr(), response.getErrMsg(), dialogLoading ) ) {
                    // OkHttpResult decides whether the response is handled; err 0 shows the
                    // success message, any other code shows the server text.
                    if ( response.getErr() == 0 )
                        Toast.makeText( cxt, "签到成功", Toast.LENGTH_SHORT ).show();
                    else
                        Toast.makeText( cxt, response.getErrMsg(), Toast.LENGTH_SHORT ).show();
                }
            }
        } );
    }

    private void showHint() {
        // Shown only once: the flag defaults to true and is set to false before the hint activity
        // starts.
        if ( pre.getBoolean( "hintHome", true ) ) {
            pre.edit().putBoolean( "hintHome", false ).commit();
            Intent i = new Intent();
            // Vertical offset is half of the toolbar height minus 39 dp, for example 168 px and
            // 117 px give 25.
            i.putExtra( "top", ( ( hToolbar - Utils.dpToPx( 39 ) ) / 2 ) );
            Utils.toAct( cxt, HintHomeAct.class, i );
        }
    }

    // 请求首页内容列表
    private void dataList() {
        // The toolbar is measured here because by the time the list is requested it has been laid
        // out; the height also feeds the hint offset and the scroll listener.
        hToolbar = toolbar.getMeasuredHeight();
        SaveData.saveHeightTitle( pre, hToolbar );
        mHidingScrollListener.setToolbarHeight( hToolbar );
        try {
            // Any exception here ends the method before the request is sent.
            if ( getMActivity() != null && !getMActivity().isUpdate )
                showHint();
        } catch ( Exception e ) {
            return;
        }
        HashMap< String, String > hashMap = dataDown.getParams( pre );
        try {
            // Without a stored city the id "0" is sent.
            hashMap.put( "cityId", ( pre.getString( "cityId", "0" ) ) + "" );
        } catch ( Exception e ) {
        }
        hashMap.put( "page", page + "" );
        hashMap.put( "pageSize", "20" );// 每页20条
        dataDown.OkHttpGet( cxt, Url.promotionsList, hashMap, dialogLoading, new HttpCallback( cxt, dialogLoading, true ) {
            @Override public void onError( Call call, Exception e ) {
                super.onError( call, e );
                refreshLayout.finishRefresh();
                isRefreshing = true;
                // Only a load-more request that failed switches the footer to the error state,
                // with onFooterClick as its retry action.
                if ( RecyclerViewStateUtils.getFooterViewState( rvList ) == LoadingFooter.State.Loading )
                    RecyclerViewStateUtils.setFooterViewState( getMActivity(), rvList, 20, LoadingFooter.State.NetWorkError, onFooterClick );
            }

            @Override
            public void success( String result ) {
                super.success( result );
                PromotionsList response = new Gson().fromJson( result, PromotionsList.class );
                if ( OkHttpClientManager.OkHttpResult( cxt, response.getErr(), response.getErrMsg(), dialogLoading ) ) {
                    // page is raised before rows are handed over, so the next request asks for the
                    // following page.
                    page++;
                    entityList = response.getData().getRows();
                    dataTotal = response.getData().getCount();
                    // Rows and total are stored in fields first; mHandler then takes over on
                    // message -1.
                    mHandler.sendEmptyMessage( -1 );
                    refreshLayout.finishRefresh();
                    // The content layer is made visible once the first page arrives.
                    flytContent.setVisibility( View.VISIBLE );
                }
            }
        } );
    }

    public void setData() {
        tvTitle.setText( pre.getString( "schoolName", "" ) );
        // Same reset as a pull-to-refresh: page 0 and isRefreshing false make the next list
        // replace the old rows, and touches on the list are blocked until it arrives.
        page = 0;
        isRefreshing = false;
        dataBanner();
    }
}
