/*
 * Premium screen: fetches the user's point balance and goods list from the server, lists the
 * goods, and lets the user spend points on one after a confirmation dialog. Points are bought by
 * starting a separate point screen, whose chosen SKU comes back through onActivityResult into
 * launchPurchase, onPurchaseFinished and requestCharge, which reports the purchase to the server.
 * applyPurchasable builds mPointMap, a SKU-to-points table that the billing steps require before
 * they run. startBilling sets up the billing helper, which queryInventory then uses; a purchase
 * still owned from an earlier attempt is charged before the list is shown. showLoading, showGoods
 * and showRetry switch between the loading animation, the list and the retry panel, and mState
 * tells onRefresh which step to repeat.
 */
package kr.co.evrolia.howuse.paid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.IabResult;
import com.android.vending.billing.Inventory;
import com.android.vending.billing.Purchase;
import com.igaworks.adpopcorn.IgawAdpopcorn;
import com.nineoldandroids.animation.Animator;
import com.urqa.clientinterface.URQAController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.json.GoodsLogJson;
import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.premium.PremiumPointActivity;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.web.PaidLogFragment;
import kr.co.evrolia.howuse.web.WebNoAdActivity;
import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;
import kr.co.evrolia.support.param.ActionBarHelper;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;

import org.lucasr.twowayview.ItemClickSupport;
import org.lucasr.twowayview.widget.SpacingItemDecoration;
import org.lucasr.twowayview.widget.TwoWayView;

/**
 * Premium activity
 */
public class PaidActivity extends ActionbarStyleableActivity {

    /**
     * STATE_LOADING, STATE_PURCHASE_FAILED and STATE_RETRY all hold 1. Setting
     * STATE_PURCHASE_FAILED therefore makes onRefresh take its STATE_RETRY branch.
     */
    public static final int STATE_LOADING = 0x001;
    /**
     * Indicates that purchase items are not started due to an error
     */
    public static final int STATE_PURCHASE_FAILED = 0x001;

    public static final int REQUEST_CARD = 0x002;

    public static final int REQUEST_GOOGLE = 0x003;

    public static final int REQUEST_AD = 0x004;

    public static final int REQUEST_OTHER = 0x005;

    /**
     * In-app purchase
     */
    public static final int REQUEST_PURCHASE = 2000;

    /**
     * Point charges
     */
    public static final int REQUEST_POINT_CHARGE = 3000;

    /**
     * Point list showing state
     */
    public static final int STATE_LIST = 0x000;

    /**
     * Reload status
     */
    public static final int STATE_RETRY = 0x001;

    /**
     * These fields are filled by ButterKnife.inject in onCreate, and their types must match the
     * casts in the generated injector.
     */
    @InjectView(R.id.paid_refresh)
    View mRefresh;
    @InjectView(R.id.paid_refresh_text)
    TextView mRefreshText;
    @InjectView(R.id.paid_child_container)
    View mChildContainer;
    @InjectView(R.id.paid_actionbar)
    Toolbar mToolbar;
    @InjectView(R.id.paid_list)
    TwoWayView mList;
    @InjectView(R.id.paid_title_point)
    TextView mTitlePoint;
    @InjectView(R.id.paid_title_confirm)
    TextView mTitleLog;
    @InjectView(R.id.paid_title_premium)
    TextView mTitleGoods;
    @InjectView(R.id.paid_unlock_msg)
    TextView mUnlockMsg;
    @InjectView(R.id.paid_point)
    TextView mPoint;
    @InjectView(R.id.paid_charge_store)
    TextView mChargeStore;
    @InjectView(R.id.paid_charge_ad)
    TextView mChargeAd;
    @InjectView(R.id.paid_anim)
    ImageView mAnim;

    /**
     * User Preferences Repository
     */
    AppPreferenceStore mPrefs;

    /**
     * Communication tool
     */
    private HttpClient mHttpClient;

    /**
     * list adapter
     */
    private GoodsAdapter mAdapter;

    /**
     * status flag
     */
    int mState;

    /**
     * Product List (Received)
     */
    Purchasable mPurchasable;

    /**
     * Product IDs and Points Allocation Tables
     */
    private HashMap<String, Integer> mPointMap;

    /**
     * SkuDetails information
     */
    private Inventory mInventory;

    /**
     * google billing helper
     */
    private IabHelper mBillingHelper;

    /**
     * loading flag
     */
    boolean mLoading;

    /**
     * Custom Dialog
     */
    private Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because injection looks up the ids in the content
        // view.
        setContentView(R.layout.activity_paid);
        ButterKnife.inject(this);
        // The toolbar and typeface calls below rely on injection having filled the fields first.
        setSupportActionBar(mToolbar);
        helper.setDisplayHomeAsUp(true);
        helper.setColorResource(R.color.c_8);
        TypefaceApplier.apply(FontUtils.getPointTypeface(getApplicationContext()), null, mPoint);
        TypefaceApplier.apply(FontUtils.getTextTypeface(getApplicationContext()), null, mTitlePoint,
                mTitleLog, mTitleGoods, mRefreshText, mUnlockMsg, mChargeStore, mChargeAd);
        ActionBarHelper.init(this);
        Context applicationContext = getApplicationContext();
        mPrefs = AppPreferenceStore.getInstance(applicationContext);
        mHttpClient = ApiManager.getClient();

        // The same pixel size is used for both spacing arguments of the decoration.
        int spacing = getResources().getDimensionPixelSize(R.dimen.paid_item_divider_size);
        mAdapter = new GoodsAdapter(applicationContext);
        mList.addItemDecoration(new SpacingItemDecoration(spacing, spacing));
        mList.setAdapter(mAdapter);
        ItemClickSupport itemClickSupport = ItemClickSupport.addTo(mList);
        // Row taps go to onPaidItemClick with the adapter position.
        itemClickSupport.setOnItemClickListener(this::onPaidItemClick);

        // The screen starts by requesting the goods list. The list stays hidden behind the loading
        // animation until the response is handled.
        loadGoods();
    }

    /**
     * click callback
     *
     * @param recyclerView
     * @param v
     * @param position
     * @param id
     */
    final void onPaidItemClick(RecyclerView recyclerView, View v, int position, long id) {
        // A negative position means the tap could not be matched to a row, so it is ignored.
        if (position < 0) {
            return;
        }
        GoodsItem item = mAdapter.items.get(position);
        boolean premium = mAdapter.items.get(position).active;
        // Only goods that are not active open the confirmation dialog; tapping an active item does
        // nothing.
        if (!premium) {
            // Any earlier dialog is closed first, so at most one confirmation is open and mDialog
            // refers to it.
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // The dialog shows the goods title and its point cost. The UseGoodsCallback receives
            // the tapped item.
            mDialog = DialogUtils.createBuilder(this).title(R.string.paid_use_reconfirm)
                    .content(item.title + "\n" + getString(R.string.format_paid_point, item.point))
                    .positiveText(R.string.ok)
                    .negativeText(R.string.cancel)
                    .callback(new UseGoodsCallback(this, item))
                            .show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This start is paired with AnalyticsTracker.stop in onStop.
        AnalyticsTracker.start(this);
        AnalyticsTracker.sendScreen(this, R.string.analy_screen_premium);
        // URQA activity tracking
        URQAController.leaveBreadcrumb();
    }

    /**
     * Screen name for analytics
     */
    private String updateTitleTypeface() {

        // Both onResume and onPause pass this screen name to the screen tracker.
        return getString(R.string.analy_screen_premium);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateTracker.onResumed(this);
        renbeto.analytics.core.ScreenTracker.resume(this, updateTitleTypeface());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.onPaused();
        renbeto.analytics.core.ScreenTracker.pause(this, updateTitleTypeface());
    }

    @Override
    protected void onStop() {
        super.onStop();

        AnalyticsTracker.stop(this);

        // Closing the dialog here keeps it from staying attached to a screen that is no longer
        // visible.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The toolbar's home button acts like the back button. Other menu items fall through to
        // the superclass.
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Checks usage details.
     *
     * @param v
     */
    @OnClick(R.id.paid_title_confirm)
    public void onPaidLog(View v) {
        // The usage log opens in a generic web screen. It is told the title and the fragment class
        // to show by name.
        Intent intent = new Intent(this, WebNoAdActivity.class);
        intent.putExtra("EXTRA_TITLE", getString(R.string.paid_use_log));
        intent.putExtra("EXTRA_FRAGMENT", PaidLogFragment.class.getName());
        startActivity(intent);
    }

    /**
     * Reset callback
     *
     * @param v
     */
    @OnClick(R.id.paid_refresh)
    public void onRefresh(View v) {
        // mState starts at 0, which is STATE_LIST, so the retry button reloads the goods. After a
        // billing failure sets it to 1, the button restarts billing with the key from the loaded
        // list, which needs mPurchasable to be non-null.
        if (mState == STATE_RETRY) { // Reload on purchase error
            startBilling(mPurchasable.key);
        } else if (mState == STATE_LIST) { // Error Occurs While Loading Goods
            loadGoods();
        }
    }

    /**
     * Create a callback for the purchase button
     *
     * @param v
     */
    @OnClick(R.id.paid_charge_store)
    public void onChargeStore(View v) {
        Intent intent = new Intent(this, PremiumPointActivity.class);
        // The point packages of the received product list go to the point screen. Its result comes
        // back in onActivityResult as EXTRA_SKU.
        intent.putExtra(kr.co.evrolia.howuse.premium.Purchasable.class.getName(), toPointPackages(mPurchasable));
        // This request code routes the result to the EXTRA_SKU branch of onActivityResult.
        startActivityForResult(intent, REQUEST_POINT_CHARGE);
    }

    /**
     * The point packages and paid points as the point screen reads them.
     */
    private static kr.co.evrolia.howuse.premium.Purchasable toPointPackages(Purchasable purchasable) {
        // The returned object always has a non-null points list. With a null input it is empty and
        // paidPoint keeps its default.
        kr.co.evrolia.howuse.premium.Purchasable packages = new kr.co.evrolia.howuse.premium.Purchasable();
        packages.points = new ArrayList<>();
        if (purchasable == null) {
            return packages;
        }
        // Each package copies id into sku and pt into amount. For example, {id "p1", pt 100}
        // becomes {sku "p1", amount 100}.
        packages.paidPoint = purchasable.point;
        if (purchasable.point_list != null) {
            for (Purchasable.Point point : purchasable.point_list) {
                kr.co.evrolia.howuse.premium.Purchasable.Point item = new kr.co.evrolia.howuse.premium.Purchasable.Point();
                item.sku = point.id;
                item.amount = point.pt;
                packages.points.add(item);
            }
        }
        return packages;
    }

    /**
     * callback for advertising products
     *
     * @param v
     */
    @OnClick(R.id.paid_charge_ad)
    public void onChargeAd(View v) {
        // The offer wall is prepared before it is opened.
        OfferWallHelper.prepare(this);
        IgawAdpopcorn.openOfferWall(this);
        // The event callback is bound to loadGoods, so each event it reports reloads the balance
        // and goods list.
        IgawAdpopcorn.setEventListener(this, this::loadGoods);
    }

    /**
     * Commodity Download Start
     */
    final void loadGoods() {
        // The unlock message is hidden first. applyPurchasable shows it again only when the new
        // list asks for it.
        mUnlockMsg.setVisibility(View.GONE);
        showLoading(true);
        RequestParams params = new RequestParams();
        params.put("u_idx", mPrefs.userIndex.get());
        // The response is handled by GoodsListResponseHandler with this activity. The loading
        // animation stays on until that handling hides it.
        mHttpClient.request("https://service.example/how/goods/?mode=list", params, new GoodsListResponseHandler(this));
    }

    /**
     * Receive and apply product list
     *
     * @param purchasable Product List
     */
    void applyPurchasable(Purchasable purchasable) {
        // point_list must be non-null, since size() is called on it without a check. goods_list is
        // iterated the same way.
        mPurchasable = purchasable;
        // Point list processing
        int size = mPurchasable.point_list.size();
        // mPointMap is rebuilt on every load. If an id appears twice, its last pt wins.
        mPointMap = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            Purchasable.Point point = mPurchasable.point_list.get(i);
            mPointMap.put(point.id, point.pt);
        }
        // Commodity Processing
        for (Purchasable.Goods goods : mPurchasable.goods_list) {
            // Goods index 1 is kept in lifetimeGoodsLog, index 2 in periodGoodsLog, and index 3
            // only controls the unlock message; other indexes are ignored.
            if (goods.idx == 1) {
                if (goods.buy_flag == 1) {
                    // A stored record is replaced only when it is missing or not valid at the
                    // current time. A valid record, with its original start time s, is kept as is.
                    if (mPrefs.lifetimeGoodsLog.get() == null || !mPrefs.lifetimeGoodsLog.isValid(System.currentTimeMillis())) {
                        GoodsLogJson store = new GoodsLogJson();
                        store.s = System.currentTimeMillis();
                        store.i = goods.idx;
                        // The lifetime record's end is the largest long value.
                        store.e = Long.MAX_VALUE;
                        // A failure to store the record is reported, and the loop goes on with the
                        // next goods.
                        try {
                            mPrefs.lifetimeGoodsLog.set(store);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                } else {
                    // A buy_flag other than 1 removes any stored record for this goods.
                    if (mPrefs.lifetimeGoodsLog.get() != null) {
                        mPrefs.lifetimeGoodsLog.clear();
                    }
                }
            } else if (goods.idx == 2) {
                if (goods.buy_flag == 1) {
                    if (mPrefs.periodGoodsLog.get() == null || !mPrefs.periodGoodsLog.isValid(System.currentTimeMillis())) {
                        GoodsLogJson store = new GoodsLogJson();
                        store.s = System.currentTimeMillis();
                        store.i = goods.idx;
                        // ed_date is converted from seconds to milliseconds, for example
                        // 1500000000 becomes 1500000000000. The long literal keeps the
                        // multiplication in long arithmetic.
                        store.e = goods.ed_date * 1000L;
                        try {
                            mPrefs.periodGoodsLog.set(store);
                        } catch (Exception e) {
                            ErrorReporter.report(e);
                        }
                    }
                } else {
                    if (mPrefs.periodGoodsLog.get() != null) {
                        mPrefs.periodGoodsLog.clear();
                    }
                }
            } else if (goods.idx == 3) {
                // The message is shown only for a positive point count. Zero or negative leaves it
                // hidden as loadGoods set it.
                if (goods.point > 0) {
                    mUnlockMsg.setText(getString(R.string.paid_unlock_msg, goods.point));
                    mUnlockMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Start purchase process
     *
     * @param key public key
     */
    void startBilling(String key) {
        // Every failure path below ends in showRetry, which hides this animation again.
        showLoading(true);
        // The helper is created only once and then reused. A later call goes straight to the
        // inventory query.
        if (mBillingHelper == null) {
            try {
                mBillingHelper = new IabHelper(getApplicationContext(), key);
                mBillingHelper.startSetup(this::handleSetupResult);
            } catch (Exception e) {
                ErrorLogger.log(e);
                // Dropping the helper after a failure makes the next startBilling create and set
                // up a new one.
                mBillingHelper = null;
                mState = STATE_PURCHASE_FAILED;
                showError(null, e);
                showRetry();
            }
        } else {
            queryInventory();
        }
    }

    /**
     * Processes the result of the google billing setup.
     */
    private void handleSetupResult(IabResult result) {
        // Setup reports its result asynchronously here. Only a successful setup continues to the
        // inventory query.
        if (result.isSuccess()) {
            queryInventory();
        } else {
            mBillingHelper = null;
            mState = STATE_PURCHASE_FAILED;
            showError(result.getMessage(), null);
            showRetry();
        }
    }

    /**
     * Inventory query
     */
    private void queryInventory() {
        try {
            // The SKUs come from mPointMap, so applyPurchasable must have run first. If it has
            // not, the NullPointerException lands in the catch below.
            Set<String> skuSet = mPointMap.keySet();
            // Passing true requests SKU details as well, which later provide the price for
            // requestCharge.
            mInventory = mBillingHelper.queryInventory(true, new ArrayList<>(skuSet));
            ArrayList<Purchase> consumePurchase = new ArrayList<>();
            // Any SKU that still has a purchase in the inventory is an owned, unconsumed point
            // package.
            for (String sku : skuSet) {
                Purchase purchase = mInventory.getPurchase(sku);
                if (purchase != null) {
                    consumePurchase.add(purchase);
                }
            }
            // Consume Purchase immediately if purchase remains after payment failure, etc.
            if (consumePurchase.size() > 0) {
                // Only the first leftover purchase is charged on each pass.
                Purchase purchase = consumePurchase.get(0);
                String sku = purchase.getSku();
                // The point count is unboxed from the map, and the price is the store's formatted
                // price string for that SKU.
                requestCharge(mPointMap.get(sku), mInventory.getSkuDetails(sku).getPrice(), purchase);
            } else {
                showGoods();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            mState = STATE_PURCHASE_FAILED;
            showError(null, e);
            showRetry();
        }
    }

    /**
     * show toast when purchase or download product information error
     *
     * @param resultMsg
     * @param e
     */
    void showError(String resultMsg, Throwable e) {
        // The shown text is built from a billing result message or an exception; either one may be
        // null.
        String msg = ErrorMessages.getMessage(getApplicationContext(), resultMsg, e);
        ToastUtil.show(getApplicationContext(), msg);
    }

    /**
     * Show reload status
     */
    final void showRetry() {
        // The visibility checks skip setting views that are already in the target state.
        if (mChildContainer.getVisibility() != View.GONE) {
            mChildContainer.setVisibility(View.GONE);
        }
        if (mRefresh.getVisibility() != View.VISIBLE) {
            mRefresh.setVisibility(View.VISIBLE);
        }
        showLoading(false);
        // Clearing the adapter keeps old goods from reappearing, since the list container is
        // hidden anyway.
        if (mAdapter.getItemCount() > 0) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the point and goods list
     */
    final void showGoods() {
        if (mChildContainer.getVisibility() != View.VISIBLE) {
            mChildContainer.setVisibility(View.VISIBLE);
        }
        if (mRefresh.getVisibility() != View.GONE) {
            mRefresh.setVisibility(View.GONE);
        }
        showLoading(false);
        // mPurchasable must already be set by applyPurchasable, or this line throws.
        mPoint.setText(getString(R.string.format_paid_point, mPurchasable.point));
        mAdapter.setItems(mPurchasable.goods_list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Payment History Processing
     *
     * @param purchase
     */
    void consumePurchase(Purchase purchase) {
        Exception error = null;
        try {
            // Without a helper, control falls through to the failure path with a null error.
            if (mBillingHelper != null) {
                mBillingHelper.consumeAsync(purchase, this::onConsumeFinished);
                // The loading animation is shown only after the asynchronous consume has started.
                // The return skips the failure handling below.
                showLoading(true);
                return;
            }
        } catch (Exception e) {
            error = e;
            ErrorLogger.log(e);
        }
        mState = STATE_PURCHASE_FAILED;
        showError(null, error);
        showRetry();
    }

    /**
     * Callback after payment history processing
     */
    private void onConsumeFinished(Purchase purchase, IabResult result) {
        // A successful consume reloads the list so the new balance shows. A failure re-runs the
        // inventory query, which finds the same purchase still owned and charges it again.
        if (result.isSuccess()) {
            loadGoods();
        } else {
            queryInventory();
        }
    }


    /**
     * Product Purchase
     *
     * @param sku product ID
     */
    private void launchPurchase(final String sku) {
        try {
            // The request code makes onActivityResult forward the result to the helper. The lambda
            // keeps the SKU so the finish handler can look up its points and price.
            mBillingHelper.launchPurchaseFlow(this, sku, REQUEST_PURCHASE,
                    (result, info) -> onPurchaseFinished(sku, result, info));
            showLoading(true);
        } catch (Exception e) {
            ErrorLogger.log(e);
            // A launch failure only shows a toast; it neither sets mState nor shows the retry
            // panel.
            showError(null, e);
        }
    }

    /**
     * Processing after product purchase.
     *
     * @param sku
     * @param result
     * @param info
     */
    private void onPurchaseFinished(String sku, IabResult result, Purchase info) {
        // Only a successful purchase is charged on the server. A failed or cancelled one just
        // hides the loading animation.
        if (result.isSuccess()) {
            requestCharge(mPointMap.get(sku), mInventory.getSkuDetails(sku).getPrice(), info);
        } else {
            showLoading(false);
        }
    }

    /**
     * Purchase approval with last purchase information.
     *
     * @param point
     * @param payment
     * @param purchase
     */
    private void requestCharge(final int point, final String payment, final Purchase purchase) {
        showLoading(true);
        RequestParams params = new RequestParams();
        params.put("u_idx", mPrefs.userIndex.get());
        params.put("type", "card");
        params.put("point", point);
        // The charge code joins the SKU and the order id with an underscore.
        params.put("code", purchase.getSku() + "_" + purchase.getOrderId());
        params.put("payment", payment);
        params.put("token", purchase.getToken());
        // pd_idx is the SKU's last character, for example "pt_3" gives "3". An empty SKU would
        // throw here.
        params.put("pd_idx", purchase.getSku().substring(purchase.getSku().length() - 1));

        // The handler receives the purchase and the price so it can act on the server's answer.
        mHttpClient.request("https://service.example/how/pay/?mode=charge", params,
                new ChargeResponseHandler(this, purchase, payment));
    }

    /**
     * Uses points on a product
     *
     * @param index product index
     */
    void useGoods(final int index) {
        // The handler is given the goods index it is answering for.
        showLoading(true);
        RequestParams params = new RequestParams();
        params.put("u_idx", mPrefs.userIndex.get());
        params.put("goods_idx", index);
        mHttpClient.request("https://service.example/how/pay/?mode=use", params,
                new UseGoodsResponseHandler(this, index));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released here so the billing service binding does not outlive the
        // activity.
        if (mBillingHelper != null) {
            mBillingHelper.dispose();
            mBillingHelper = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PURCHASE) {
            // Forwarding the purchase result is what makes the billing helper call the listener
            // passed in launchPurchase. This relies on mBillingHelper still being set.
            mBillingHelper.handleActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_POINT_CHARGE && resultCode == RESULT_OK && data != null) {
            String sku = data.getStringExtra("EXTRA_SKU");
            if (sku != null) {
                launchPurchase(sku);
            }
        }
    }

    /**
     * Show/hide progress
     *
     * @param loading visible flag
     */
    private void showLoading(boolean loading) {
        // mLoading is set on both paths, so it tracks the last requested state.
        mLoading = loading;
        if (loading) {
            try {
                // The image is set again on each call, and its drawable is started as a frame
                // animation. A failed cast or start is only logged.
                mAnim.setImageResource(R.drawable.migration_loading);
                ((AnimationDrawable) mAnim.getDrawable()).start();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            ViewAlphaAnimatorFactory.opaque(mAnim);
        } else {
            // Hiding fades the view out with a duration argument of 800 instead of removing it at
            // once.
            ViewAlphaAnimatorFactory.transparency(mAnim, 800);
            Animator anim = ViewAlphaAnimatorFactory.getAnimator(mAnim);
            if (anim != null) {
                // LoadingHideAnimatorListener is attached only when the fade actually produced an
                // animator.
                anim.addListener(new LoadingHideAnimatorListener(this));
            }

        }
    }
}
