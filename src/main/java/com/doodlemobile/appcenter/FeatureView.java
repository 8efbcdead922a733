/*
 * A view that shows one promoted game (image, game name, company name) picked by
 * DFeatureGamesFactory, and opens the game's market URI when tapped. The constructor reads
 * location, type, layout name and refresh time from XML attributes, inflates that layout into
 * itself, registers with the factory and calls reset. reset and refreshNewGame fill the views
 * through prepareFeatureView, which keeps the view hidden until the image bytes exist, fetching
 * them on a background thread and calling reset again on the handler when they arrive. A handler
 * message repeats refreshNewGame every refresh-time seconds while the view is shown, and window
 * visibility changes stop or restart that loop.
 */
package com.doodlemobile.appcenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doodlemobile.appcenter.featuregames.DFeatureGame;
import com.doodlemobile.appcenter.featuregames.DFeatureGamesFactory;
import com.doodlemobile.appcenter.net.DFetchManager;
import com.doodlemobile.appcenter.net.DNetworkStatus;
import com.doodlemobile.appcenter.utils.DBase64;
import com.doodlemobile.appcenter.utils.DFillPro;

/**
 * FeatureView.java：封装的FeatureView
 * <p>
 * 类说明：折页类
 */
public class FeatureView extends RelativeLayout {

	private final String TYPE_ICON = "icon";
	private final String TYPE_DIALOG = "dialog";
	private final String TYPE_DEFAULT = "default";
	private final String TYPE_ADMOB = "admob";
	private Context mContext = null;
	public String mFeatureLocation = null;
	String mFeatureType = null;
	private String mFeatureXmlName = null;
	/**
	 * Refresh interval in seconds, shared by all instances: each constructor overwrites it with
	 * its own refreshtime attribute (default 30), and setRefreshTime changes it for every view.
	 */
	static int mFeatureRefreshtime = 30;
	static long lastRefreshedTime = 0L;
	RelativeLayout mFeatureLayout = null;
	private ImageView mFeatureImage = null;
	private TextView mFeatureGameText = null;
	private TextView mFeatureCompanyText = null;
	private DFeatureGame dg = null;
	Intent mFeatureIntent = null;
	Handler refreshHandler;
	/**
	 * Message code of the refresh loop; removing this code before each send keeps at most one
	 * refresh pending per view.
	 */
	private int mWhat = 10001;

	public FeatureView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		// getAttributeValue takes the namespace first and the attribute name second, and returns
		// null when the attribute is absent, so a missing type falls into the default branch of
		// getView.
		mFeatureLocation = attrs.getAttributeValue(
				"dm.featureView.location", "featureLocation");
		mFeatureType = attrs.getAttributeValue("dm.featureView.location", "type");
		mFeatureXmlName = attrs.getAttributeValue("dm.featureView.location",
				"xmlname");

		mFeatureRefreshtime = attrs.getAttributeIntValue(
				"dm.featureView.location", "refreshtime", 30);
		/**
		 * 加载折页
		 */
		mFeatureLayout = getView(mFeatureXmlName);
		// Hidden until reset finds a game whose image decodes.
		mFeatureLayout.setVisibility(View.GONE);

		DFeatureGamesFactory.registerFeatureView(this);

		reset();
	}

	/**
	 * 定义折页的布局样式
	 * 
	 * @param xmlname
	 * @return mFeatureLayout
	 */
	private RelativeLayout getView(String xmlname) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		String package_name = mContext.getPackageName();
		// The layout is looked up by name in the app package at runtime, so xmlname must name an
		// existing layout resource; getIdentifier returns 0 for an unknown name.
		int layout_id = mContext.getResources().getIdentifier(xmlname,
				"layout", package_name);
		// With a non-null root, inflate attaches the layout to this view and returns the root, so
		// mFeatureLayout is this FeatureView and hiding it hides the whole view.
		mFeatureLayout = (RelativeLayout) inflater.inflate(layout_id, this);

		int featuregamename_id = mContext.getResources().getIdentifier(
				"feature_gamename", "id", package_name);
		int featurecompamyname_id = mContext.getResources().getIdentifier(
				"feature_companyname", "id", package_name);
		int featurebar_id = mContext.getResources().getIdentifier("featurebar",
				"id", package_name);

		// Each type wires the views differently: null or default puts the click on featurebar
		// only, icon makes the whole view clickable and keeps no text views, dialog keeps the text
		// views without a click, and admob or any other type keeps the texts and makes the whole
		// view clickable.
		if (mFeatureType == null || mFeatureType.equals(TYPE_DEFAULT)) {
			mFeatureGameText = (TextView) mFeatureLayout
					.findViewById(featuregamename_id);
			mFeatureCompanyText = (TextView) mFeatureLayout
					.findViewById(featurecompamyname_id);

			RelativeLayout featureBar = (RelativeLayout) mFeatureLayout
					.findViewById(featurebar_id);
			featureBar.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// TOPGAMES－－Clicks
					showFeatureIntent();
				}
			});
		} else if (mFeatureType.equals(TYPE_ICON)) {
			mFeatureLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// TOPGAMES－－Clicks
					showFeatureIntent();
				}
			});
		} else if (mFeatureType.equals(TYPE_DIALOG)) {
			mFeatureGameText = (TextView) mFeatureLayout
					.findViewById(featuregamename_id);
			mFeatureCompanyText = (TextView) mFeatureLayout
					.findViewById(featurecompamyname_id);
		} else if (mFeatureType.equals(TYPE_ADMOB)) {
			mFeatureGameText = (TextView) mFeatureLayout
					.findViewById(featuregamename_id);
			mFeatureCompanyText = (TextView) mFeatureLayout
					.findViewById(featurecompamyname_id);
			mFeatureLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// TOPGAMES－－Clicks
					showFeatureIntent();
				}
			});
		} else if (mFeatureType != null) {
			mFeatureGameText = (TextView) mFeatureLayout
					.findViewById(featuregamename_id);
			mFeatureCompanyText = (TextView) mFeatureLayout
					.findViewById(featurecompamyname_id);
			mFeatureLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// TOPGAMES－－Clicks
					showFeatureIntent();
				}
			});
		}

		// The image view is looked up for every type, and prepareFeatureView needs it whenever an
		// image decodes.
		int featureimage_id = mContext.getResources().getIdentifier(
				"feature_image", "id", package_name);
		mFeatureImage = (ImageView) mFeatureLayout
				.findViewById(featureimage_id);

		return mFeatureLayout;
	}

	/**
	 * 预处理桌面基本信息
	 * 
	 * @param featuregame
	 * @return
	 */
	private boolean prepareFeatureView(final DFeatureGame featuregame) {
		// Returns true only when the image decoded and the views are filled; on false, reset hides
		// the view.
		if (featuregame == null) {
			return false;
		} else {

			Bitmap mImageBitmap = null;
			if (featuregame.mImage != null) {
				mImageBitmap = BitmapFactory.decodeByteArray(
						featuregame.mImage, 0, featuregame.mImage.length);
				// 图片无法解码时删除缓存文件
				if (mImageBitmap == null) {
					// The cache file name is the Base64 encoding of the image URI bytes; the file
					// is deleted from the SD card when one is present, otherwise from internal
					// storage.
					String filename = new String(
							DBase64.encode(featuregame.mImageuri.getBytes()));
					if (DFillPro.SDCard.hasSDCard()) {
						DFillPro.SDCard.deleteFile(filename);
					} else {
						DFillPro.innerPhone.deleteFile(filename, mContext);
					}
					return false;
				}
			} else {
				// 图片在后台线程下载，下载完成后在主线程重新显示折页
				new Thread(new Runnable() {

					@Override
					public void run() {
						// The download runs off the main thread; on success the bytes are stored
						// on the shared game object and reset is posted to the handler, while a
						// null result leaves the game without an image.
						byte[] image = DFetchManager
								.getImageFromNet(featuregame.mImageuri);
						if (image != null) {
							featuregame.mImage = image;
							refreshHandler.post(new Runnable() {

								@Override
								public void run() {
									reset();
								}
							});
						}
					}
				}).start();
				// False here keeps the view hidden until the posted reset finds the downloaded
				// bytes.
				return false;
			}

			mFeatureImage.setImageBitmap(mImageBitmap);

			// Icon layouts never set the text view fields, so they would be null here.
			if (!TYPE_ICON.equals(mFeatureType)) {
				mFeatureGameText.setText(featuregame.mGameName);
				mFeatureCompanyText.setText(featuregame.mCompanyName);
			}

			// ACTION_VIEW on the game's market URI, fired later by showFeatureIntent.
			mFeatureIntent = new Intent(Intent.ACTION_VIEW);
			mFeatureIntent.setData(Uri.parse(featuregame.mMarketUri));
			return true;
		}
	}

	// 显示游戏信息，
	final void refreshNewGame() {
		// A new game is fetched only while the view is visible and on screen, but the next refresh
		// is scheduled either way, so the loop keeps running; a failed prepare here does not hide
		// the view.
		if (mFeatureLayout.getVisibility() == View.VISIBLE
				&& mFeatureLayout.isShown()) {

			this.dg = DFeatureGamesFactory.getOneGame(mContext);
			if (dg != null) {
				if (prepareFeatureView(dg)) {
					mFeatureImage.setVisibility(VISIBLE);
					// TOPGAMES－－Refresh
					DoodleMobileAnaylise.logEvent(
							1,
							dg.mGameName,
							"Refresh",
							this.mFeatureLocation, false);

				}
			}
		}
		sendRefreshMSG();
	}

	final void sendRefreshMSG() {
		// Removing the pending message first keeps one refresh queued, e.g. a refresh time of 30
		// schedules the next one 30000 ms from now.
		refreshHandler.removeMessages(mWhat);
		// 每n秒刷新一次折页
		refreshHandler.sendEmptyMessageDelayed(mWhat,
				mFeatureRefreshtime * 1000L);
	}

	public static void setRefreshTime(int time) {
		mFeatureRefreshtime = time;
	}

	// 点击进入游戏，，产生Clicks事件
	final void showFeatureIntent() {
		// Both are set only after a successful reset or refresh, so taps before then do nothing.
		if (mFeatureIntent != null && dg != null) {
			// TOPGAMES－－Clicks
			DoodleMobileAnaylise.logEvent(1,
					dg.mGameName, "Clicks",
					this.mFeatureLocation, false);
			// startActivity throws when no app can handle the market URI; the toast replaces the
			// crash.
			try {
				mContext.startActivity(mFeatureIntent);
			} catch (Exception nmarketFailed) {
				Toast toast = Toast.makeText(mContext, "Market No Work",
						Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	// handle的创建
	{
		// Instance initializers run before the constructor body, so the handler already exists
		// when the constructor calls reset; the no-argument Handler binds to the Looper of the
		// constructing thread.
		refreshHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == mWhat) {
					refreshNewGame();
				}
			}
		};
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Layout passes can happen often, and each one restarts the full delay because
		// sendRefreshMSG drops the pending message first.
		if (mFeatureLayout.getVisibility() == View.VISIBLE && isShown()) {
			sendRefreshMSG();
		}
	}

	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// GONE stops the loop; INVISIBLE leaves any pending refresh in place, and VISIBLE reloads
		// a game before restarting the loop.
		if (visibility == View.GONE) {
			refreshHandler.removeMessages(mWhat);
		} else if (visibility == View.VISIBLE) {
			reset();
			if (mFeatureLayout.getVisibility() == View.VISIBLE && isShown()) {
				sendRefreshMSG();
			}
		}
	}

	public void reset() {
		// reset only cancels the loop; onLayout or onWindowVisibilityChanged start it again.
		refreshHandler.removeMessages(mWhat);

		if (!DNetworkStatus.isNetworkAvailable(mContext)) {
			mFeatureLayout.setVisibility(View.GONE);
		} else {
			dg = DFeatureGamesFactory.getOneGame(mContext);
			if (dg != null) {
				if (prepareFeatureView(dg)) {
					// While the window is not visible the views are filled, but the layout keeps
					// its previous visibility.
					if (getWindowVisibility() == View.VISIBLE) {
						mFeatureLayout.setVisibility(View.VISIBLE);
						mFeatureImage.setVisibility(View.VISIBLE);
					}
				} else {
					mFeatureLayout.setVisibility(View.GONE);
				}
			} else {
				mFeatureLayout.setVisibility(View.GONE);
			}
		}
	}
}
