/*
 * Renders the global map as an isometric tile view and routes taps on it to per-type loading
 * services. Scrolling queues a delayed message on mapHandler, loadBlocks starts a BlockLoader
 * task, and setNewBlocks merges the results into pendingBlocks and rebuilds the sorted BlockFlag
 * list through createTiles. Each frame, drawTiles paints the background, tiles, borders, timers,
 * status icons, tooltips, wonder markers and moving-object animations in that order. A one-second
 * pulse task counts down the construction timers that createTiles builds and drawTiles shows, all
 * through the shared timerLabels list. Wonder marker close buttons are added to the tiles as
 * temporary column 67 entries during each draw and removed at the start of the next marker pass,
 * so a tap on one can dismiss its marker.
 */
package org.pelrirel.android.v6.custom.view.global.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region.Op;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.view.ViewCompat;

import l.a.a.a.r.a.mapCallbacks.AllianceCastleCallback;
import l.a.a.a.r.a.mapCallbacks.AllyVassalCallback;
import l.a.a.a.r.a.mapCallbacks.BarbarianCampCallback;
import l.a.a.a.r.a.mapCallbacks.EnemyVassalCallback;
import l.a.a.a.r.a.mapCallbacks.MyVassalCallback;
import l.a.a.a.r.a.mapCallbacks.NpcCallback;
import l.a.a.a.r.a.mapCallbacks.RallyPointCallback;
import l.a.a.a.r.a.mapCallbacks.TerrainCallback;
import l.a.a.a.r.a.mapCallbacks.WorldBossMapCallback;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import game.client.android.core.ui.gestures.MapTouchHandler;
import ui.map.scroll.MapViewport;
import ui.map.scroll.MapZoomer;
import ui.animation.BitmapLoadListener;
import ui.animation.TrackingBitmapListener;
import map.tiles.cache.FrameListener;
import app.client.android.common.custom.view.globalmap.blocks.BlockAnimation;
import app.client.android.common.custom.view.globalmap.blocks.BlockFlag;
import app.client.android.common.custom.view.globalmap.blocks.BlockLoader;
import app.client.android.common.custom.view.globalmap.blocks.MapHandler;
import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem.DataItem;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem.DataItem.Move;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem.DataItem.Move.End;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity.BlocksItem.DataItem.Move.Start;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.WorldBossMapService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.AllianceCastlesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.BarbarianCampService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.NpcService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;
import org.pelrirel.android.v6.util.NumberUtils;
import app.auth.util.SessionUtils;

/**
 * class IsometricGlobalMapView is a customized version of IsometricMapView
 * offering specific functionality for the Global Map screen
 *
 */
public class IsometricGlobalMapView extends
		IsometricMapView<String, BlockFlag> implements
		BlockLoader.Callback, BitmapLoadListener,
		BlockAnimation.Listener {

	/**
	 * The world spans 2000 tiles each way; getWidthInPoints and getHeightInPoints divide back to
	 * 2000, and init multiplies by the tile size again to get mapWidth and mapHeight.
	 */
	public static final int WORLD_WIDTH = tileWidth * 2000;
	public static final int WORLD_HEIGHT = tileHeight * 2000;
	public static final int MAP_PADDING_X = tileWidth * 20;
	public static final int MAP_PADDING_Y = tileHeight * 20;
	/**
	 * These pixel sizes use integer division by the shared sample size, so with a sample size of
	 * 2, 75 becomes 37, 18 becomes 9 and 5 becomes 2.
	 */
	public static final int TEXT_PADDING = 18 / BitmapUtils.getSampleSize();
	public static final int AVATAR_WIDTH = 75 / BitmapUtils.getSampleSize();
	public static final int AVATAR_HEIGHT = 75 / BitmapUtils.getSampleSize();
	public static final int MARKER_OFFSET = 20 / BitmapUtils.getSampleSize();
	public static final int MARKER_WIDTH = 30 / BitmapUtils.getSampleSize();
	public static final int MARKER_HEIGHT = 30 / BitmapUtils.getSampleSize();
	public static final int MARKER_PADDING = 30 / BitmapUtils.getSampleSize();
	public static final int TIMER_TEXT_SIZE_HDPI = 5 / BitmapUtils.getSampleSize();
	public static final int TIMER_TEXT_SIZE_LDPI = 8 / BitmapUtils.getSampleSize();
	public interface BlocksLoader {}

	/**
	 * The two zoom levels have no fixed scale in code: init copies the zoomer's starting and
	 * maximum scale into them, so getScale returns 0 until init has run, and because enum
	 * constants are shared, every view sees the values from the latest init.
	 */
	public static enum ZoomState {

		ZOOM_OUT(1), ZOOM_IN(2);

		private float scale;
		private int id;

		private ZoomState(int id) {
			this.id = id;
		}

		public float getScale() {
			return scale;
		}

		public void setScale(float scale) {
			this.scale = scale;
		}

		public int getId() {
			return id;
		}

		/**
		 * Cycles by id: ZOOM_OUT (1) gives 2, which maps to ZOOM_IN, and ZOOM_IN (2) gives 3,
		 * which is above the two values and wraps to 1, ZOOM_OUT.
		 */
		public static ZoomState next(ZoomState zoomState) {
			if (zoomState == null) {
				// Give the zoom out state if none is set
				return ZoomState.values()[0];
			}
			int nextId = zoomState.getId() + 1;
			if (nextId > ZoomState.values().length) {
				nextId = 1;
			}
			ZoomState result = null;
			switch (nextId) {
			case 1:
				result = ZOOM_OUT;
				break;
			case 2:
				result = ZOOM_IN;
				break;
			}
			return result;
		}
	}

	public interface OnTileTapListener<T> {}

	public interface OnNavigationWidgetListener {}

	public interface OnTimerFinishedListener {}

	// //////////////////////////// End interface declarations

	// //////////////////////////// Start Runnables

	public final Runnable pulseTask = new Runnable() {
		@Override
		public void run() {
			// Each tick takes one second off every label. A label that reaches zero is removed,
			// and if the host fragment is added and visible its pending actions are handled, once
			// for each label that finishes. Labels still running get their text rebuilt from the
			// new seconds, converted to milliseconds.
			if (timerLabels.size() > 0) {
				if (timerLabels != null && (timerLabels.size() > 0)) {
					Iterator<TimerLabel> iterator = timerLabels.iterator();
					while (iterator.hasNext()) {
						TimerLabel label = iterator.next();
						label.remainingSeconds--;
						if (label.remainingSeconds <= 0) {
							iterator.remove();
							if(timerFinishedListener != null){
								// The timer listener must be the GlobalMapFragment; any other
								// implementation makes this cast throw ClassCastException.
								GlobalMapFragment frag = (GlobalMapFragment) timerFinishedListener;
								if (frag.isAdded() && frag.isVisible()) {
									frag.handlePendingActions();
								}
							}
						} else {
							label.label = TimeFormatter.formatDuration(
									label.remainingSeconds * 1000L, true);
						}
					}
				}
				
				// A redraw is requested only while labels exist, but the reschedule below runs on
				// every tick.
				ViewCompat.postInvalidateOnAnimation(IsometricGlobalMapView.this);
			}
			// Posting itself again after 1000 ms keeps the chain going; the first post happens in
			// the constructor.
			pulseHandler.postDelayed(this, 1000L);
		}
	};

	// //////////////////////////// End Runnables

	// //////////////////////////// Start Members

	public boolean showTooltips = true;
	/** The blocks Loader */
	public BlocksLoader blocksLoader;
	/** The blocks loader async task */
	public BlockLoader blockLoader;
	/** The tiles images map */
	public SparseArray<GlobalMapImagesEntity.ObjectsItem> imagesMap;
	/** The tile tap listener */
	public OnTileTapListener<BlockFlag> globalMapTapListener;
	/** The navigation widget listener */
	public OnNavigationWidgetListener navigationWidgetListener;
	/** Tile comparator */
	public static class TileComparator implements Comparator {
		/**
		 * Orders tiles for painting: a lower scale (the image level, 2.5 for exclusive-zone
		 * borders, 3.1 for special-resource tiles) sorts first, and inside one layer tiles sort by
		 * x minus y. Example: two scale 1 tiles at (10, 4) and (8, 1) give 6 and 7, so the first
		 * one sorts ahead of the second.
		 */
		@Override
		public int compare(Object leftObj, Object rightObj) {
			BlockFlag left = (BlockFlag) leftObj;
			BlockFlag right = (BlockFlag) rightObj;
			if (left.scale == right.scale) {
				// Same layer: order by map position
				return (left.row - left.zoom) - (right.row - right.zoom);
			}
			return left.scale < right.scale ? -1 : 1;
		}
	}
	/** The last load time in milliseconds */
	public long lastLoadTime;
	/** The current zoom state */
	public ZoomState zoomState;
	/** The background source rectangle */
	public Rect backgroundSrcRect;
	/** The background dst rectangle */
	public RectF backgroundDstRect = new RectF();
    /** The bitmap paint */
    public Paint bitmapPaint;
    /** The tile handler */
	public Handler mapHandler;
	/** The pending blocks */
	public Set<BlocksItem> pendingBlocks;
	/** The failed avatar urls */
	public Set<String> failedAvatarUrls = new HashSet<String>();
	/**
	 * Asset path of the fallback avatar picked in the constructor; it is used whenever an avatar
	 * fails to load or names the stock default.
	 */
	public String defaultAvatarUrl;
	/** AvatarRequestListener */
	public TrackingBitmapListener bitmapTracker;
	/**
	 * Construction countdowns that createTiles rebuilds, pulseTask decrements and drawTiles
	 * paints; all three work on this same LinkedList.
	 */
	public List<TimerLabel> timerLabels;
	public Handler pulseHandler;
	/**
	 * Once more than this many avatar URLs have failed, drawTiles shows the default avatar for any
	 * uncached avatar rather than keep only failed URLs on the fallback.
	 */
	public static int MAX_FAILED_AVATARS = 10;
	// Timer text paint
	public Paint timerTextPaint;
	public Paint timerBackgroundPaint;
	public Paint indexTextPaint;
	public boolean forceReload;
	public OnTimerFinishedListener timerFinishedListener;
	/**
	 * When false, exclusive-zone border tiles (hasFlag) are still collected for the status and
	 * tooltip passes but are not painted.
	 */
	public boolean showHiddenFlags = false;
	public List<WonderMarker> wonderMarkers;
	/**
	 * Keys of tiles whose wonder marker the user closed. TileTapListener fills this list when a
	 * column 67 tile is tapped, and drawTiles checks it before building a marker.
	 */
	public List<String> dismissedMarkerKeys;
	public Paint linePaint;
	public TextPaint nameTextPaint;
	public TextPaint valueTextPaint;
	/**
	 * When true, onBitmapLoaded does not record failed URLs; drawTiles sets it back to false
	 * before each avatar lookup.
	 */
	public boolean ignoreAvatarFailures;
	/** Set when the hosting screen stops; cleared when new map data arrives. */
	public boolean stopped;

	// //////////////////////////// End Members

	/**
	 * @param context
	 * @param attrs
	 *            Constructors
	 */
	public IsometricGlobalMapView(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The localized 75x75 default avatar is preferred; if it cannot be loaded, the path
        // switches to the 50x50 asset, and whichever path is current becomes defaultAvatarUrl.
        String urlPath = LocaleHelper.format("global_map/user-75x75.jpg");
        Bitmap defaultAvatar = loadScaledBitmap(urlPath);
        if(defaultAvatar == null){
        	urlPath = "global_map/user-50x50.png";
        	loadScaledBitmap(urlPath);
        }
        defaultAvatarUrl = urlPath;
		// The tracker is given this view as the BitmapLoadListener whose onBitmapLoaded caches
		// downloaded avatars.
		bitmapTracker = new TrackingBitmapListener(this);
		firstHitOnly = false;
		// Handles the delayed message 23 that onScrollChanged queues and pauseUpdates removes.
		mapHandler = new MapHandler(this);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // Border lines are 2 dp wide in pixels, for example 6 px at density 3.
        float strokeWidth = getResources().getDisplayMetrics().density * 2f;
        linePaint.setStrokeWidth(strokeWidth);

        // Timer - Text
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		timerTextPaint = paint;

		// Timer - Background
		paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setColor(Color.BLACK);
		timerBackgroundPaint = paint;

		// Index - Text
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);
		indexTextPaint = paint;
		// The index text size is 5 or 8 before division by the sample size, then converted from
		// dp; xhdpi and denser screens take the smaller value. With sample size 1 at density 2,
		// the result is ceil(5 × 2) = 10 px.
		int textSize = getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH ? dpToPx(TIMER_TEXT_SIZE_HDPI) : dpToPx(TIMER_TEXT_SIZE_LDPI);
		indexTextPaint.setTextSize(textSize);
		
		timerLabels = new LinkedList<IsometricGlobalMapView.TimerLabel>();
		// The Handler binds to the thread that builds the view, and the first pulse runs one
		// second later.
		pulseHandler = new Handler();
		pulseHandler.postDelayed(pulseTask, 1000L);
        // Names are left-aligned and faux-bold. Values are right-aligned so they can be anchored
        // at the tooltip's right edge.
        nameTextPaint = createTextPaint(5f, Align.LEFT);
        nameTextPaint.setFakeBoldText(true);
        valueTextPaint = createTextPaint(2f, Align.RIGHT);

	}

	/**
	 * Builds a white text paint whose 25 px size and stroke width are both divided by the sample
	 * size as floats; with sample size 2 the text is 12.5 px and a stroke of 5 becomes 2.5.
	 */
	public final TextPaint createTextPaint(float strokeWidth, Align align) {
		TextPaint textPaint = new TextPaint();
		float sampleSize = BitmapUtils.getSampleSize();
		textPaint.setTextSize(25f / sampleSize);
		textPaint.setStrokeWidth(strokeWidth / sampleSize);
		textPaint.setTextAlign(align);
		textPaint.setColor(Color.WHITE);
		return textPaint;
	}

	/**
	 * Tests four points of the tile's drawn area against rect: the top-left anchor, a point half
	 * offsetX right and offsetY up, the right edge at anchor height, and a point half offsetX
	 * right and offsetY down. insideAll needs all four inside; otherwise one is enough. Example:
	 * anchor (100, 200), offsetX 64, offsetY 32 checks (100,200), (132,168), (164,200) and
	 * (132,232). Rect.contains includes left and top but excludes right and bottom.
	 */
	public final boolean isTileInRect(final BlockFlag tile, final Rect rect, final boolean insideAll) {
		final int topLeftX = (int) tile.scaleX;
		final int topLeftY = (int) tile.scaleY;
		final int topRightX = (int) tile.scaleX + (tile.offsetX / 2);
		final int topRightY = (int) tile.scaleY - tile.offsetY;
		final int bottomRightX = (int) tile.scaleX + tile.offsetX;
		final int bottomRightY = (int) tile.scaleY + tile.offsetY;
		if(insideAll){
			return rect.contains(topLeftX, topLeftY) && 
				   rect.contains(topRightX, topRightY) &&
				   rect.contains(bottomRightX, topLeftY) &&
			       rect.contains(topRightX, bottomRightY);
		}else{
			return rect.contains(topLeftX, topLeftY) || 
				   rect.contains(topRightX, topRightY) ||
				   rect.contains(bottomRightX, topLeftY) ||
				   rect.contains(topRightX, bottomRightY);
		}
	}

	/**
	 * Loads the blocks
	 *
	 * @param blockRect
	 */
	public final void loadBlocks(Rect blockRect) {
		// Any loader still running is cancelled first, so only the newest request proceeds; the
		// new loader is handed the fresh timestamp.
		cancelBlockLoad();
		lastLoadTime = System.currentTimeMillis();
		blockLoader = new BlockLoader(lastLoadTime, this, 0L);
		try {
			// The thread pool executor lets this load run in parallel instead of on the serial
			// AsyncTask queue. An IllegalStateException, thrown when a task has already been
			// executed, is only printed.
			blockLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, blockRect);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reloads the map blocks
	 */
	public void reloadBlocks(final boolean animate, final long delay) {
		// Loads only once setImagesMap has supplied images, since createTiles skips every item
		// without them; the load covers the currently visible rectangle.
		if (imagesMap != null) {
			this.forceReload = animate;
			loadBlocks(getVisibleRectangle());
		}
	}

	/**
	 * Updates the navigation widget
	 */
	public void updateNavigationWidget() {
		// Converts the centre of the visible area to map coordinates and measures the
		// straight-line distance to the point made of the selected city and island ids. At 10 or
		// more, the widget shows that distance and an angled arrow; below 10 it is hidden.
		if (navigationWidgetListener != null) {
			Rect bounds = getVisibleRectangle();
			Point delta = AppUtils.toHexCoords(bounds.centerX(), bounds.centerY(), WORLD_WIDTH, tileWidth);
			Point selected = new Point(PelriRelV6App.selectedCityId, PelriRelV6App.selectedIslandId);
			// The widget listener must be the GlobalMapFragment, because its navigation views are
			// reached directly.
			GlobalMapFragment frag = (GlobalMapFragment) navigationWidgetListener;
	        int dx = delta.x - selected.x;
            int dy = delta.y - selected.y;
			// The distance is truncated to an int. dx 6 and dy 8 give exactly 10, so the widget is
			// shown; dx 7 and dy 7 give 9.89, truncated to 9, so it is hidden.
			int distance = (int) Math.sqrt((dy * dy) + (dx * dx));
			if (distance >= 10f) {
			    if (frag.navigationWidget.getVisibility() != View.VISIBLE) {
					frag.navigationWidget.setVisibility(View.VISIBLE);
				}
				frag.navigationDistance.setText(String.format(
						"%1$d\nim", distance));
				// atan2 with a negated dx mirrors the x axis. Adding 45 and 360 before the modulo
				// keeps the angle between 0 and 360: for dx 6 and dy 8, atan2(8, −6) is about
				// 126.87°, giving 171.87°.
				float angle = (float) ((Math.toDegrees(Math.atan2(delta.y - selected.y, -(delta.x - selected.x))) + 45 + 360) % 360);
				frag.navigationIcon.setRotation(angle);
			} else {
			    if (frag.navigationWidget.getVisibility() != View.GONE) {
                    frag.navigationWidget.setVisibility(View.GONE);
                }
			}
		}
	}

	/**
	 * Adds the given blocks to the pending ones and rebuilds the tiles
	 */
	public List<BlockFlag> buildTiles(HashSet<BlocksItem> newBlocks) {
		// Returns null and changes nothing for empty input. The pending set is a concurrent set
		// created on first use; removing before adding swaps in the new instances of equal blocks,
		// because addAll keeps an existing equal element. The set only grows, so every call
		// rebuilds tiles from all blocks received so far.
		List<BlockFlag> result = null;
		if (newBlocks != null && newBlocks.size() != 0) {
			if (pendingBlocks == null) {
				pendingBlocks = Collections
						.newSetFromMap(new ConcurrentHashMap<BlocksItem, Boolean>());
			}
			pendingBlocks.removeAll(newBlocks);
			pendingBlocks.addAll(newBlocks);
			result = createTiles();
		}
		return result;
	}

	@Override
	public void onBitmapLoaded(String url, Bitmap bitmap) {
		// A null bitmap means the download failed: the default avatar is cached under the failed
		// URL instead, and the URL is recorded unless failures are ignored. Every stored bitmap is
		// scaled to AVATAR_WIDTH by AVATAR_HEIGHT, 37 by 37 with sample size 2.
		if(bitmap == null){
			bitmap = loadScaledBitmap(defaultAvatarUrl);
			if(!this.ignoreAvatarFailures){
				failedAvatarUrls.add(url);
			}
			// If even the default avatar is missing, nothing is cached for this URL.
			if(bitmap == null){
				return;
			}
		}
		bitmap = Bitmap.createScaledBitmap(bitmap, AVATAR_WIDTH, AVATAR_HEIGHT, true);
		bitmapCache.put(url, bitmap);
	}

	// //////////////////////////Start Overrides

	@Override
	public List<? extends FrameListener> createOverlays() {
		// Returns the list that createTiles last filled with BlockAnimation objects; it stays null
		// until a batch with moving items arrives.
		return overlays;
	}

	/**
	 * Turns each item of each pending block into a BlockFlag. It also adds a border tile for
	 * exclusive zones, a TimerLabel for items under construction and a BlockAnimation for moving
	 * items, then sorts the flags with TileComparator. If imagesMap is null, or has no image for
	 * the item's type, the item is logged and skipped.
	 */
	@Override
	public List<BlockFlag> createTiles() {
		// Clear timer labels
		timerLabels.clear();
		final List<BlockAnimation> animationSquares = new LinkedList<BlockAnimation>();
		// Wrapped in a synchronized list; this list becomes this.tiles through setTiles, and
		// drawTiles later appends marker tiles to it.
		final List<BlockFlag> flags = Collections.synchronizedList(new ArrayList<BlockFlag>());
		if(pendingBlocks != null){
			for (BlocksItem block : pendingBlocks) {
				for (DataItem item : block.getData()) {
					final int imageId = item.getType();
					BlockFlag blockFlag;
					if (imagesMap == null) {
						Log.e("IsometricGlobalMapView", "createGlobalMapTile() - > Images Map is null: " + imageId);
						blockFlag = null;
					} else {
						GlobalMapImagesEntity.ObjectsItem image = imagesMap.get(imageId);
						if (image != null) {
							blockFlag = new BlockFlag();
							blockFlag.key = item.getId();
							blockFlag.column = item.getSubtype();
							// row takes the item's x and zoom takes its y; TileComparator and
							// TileTapListener read them as map coordinates.
							int tileX = blockFlag.row = item.getX();
							int tileY = blockFlag.zoom = item.getY();
							int width = item.getW();
							blockFlag.width = width;
							int height = item.getH();
							blockFlag.height = height;
							// The footprint spans width plus height tiles across the diamond: for
							// width 2 and height 2 with 64×32 tiles, halfSize is 2, so offsetX is
							// 128 and offsetY is 64.
							int size = width + height;
							float halfSize = size / 2.0F;
							blockFlag.offsetX = Math.round(tileWidth * halfSize);
							float tileHeightF = tileHeight;
							int offsetY = Math.round(halfSize * tileHeightF);
							blockFlag.offsetY = offsetY;
							String imageName = image.getImage().getPath();
							blockFlag.label = BitmapUtils.getGlobalMapPath(imageName);
							// The assignment inside the test stores the move. Only moving items
							// switch their label to the lower-cased animation sprite path.
							if ((blockFlag.move = item.getMove()) != null) {
								// Moving objects use animation sprites
								blockFlag.label = String.format("animations/%s", imageName.toLowerCase());
							}
							blockFlag.scale = image.getLevel();
							// If the bitmap cannot be loaded, its width and height stay 0, so the
							// sprite is not raised and timers, index text and tooltips are placed
							// as if it had no size.
							Bitmap tileBitmap = loadScaledBitmap(blockFlag.onKeyboardHidden());
							int bitmapWidth;
							int bitmapHeight;
							if (tileBitmap != null) {
								bitmapWidth = tileBitmap.getWidth();
								blockFlag.spriteId = bitmapWidth;
								bitmapHeight = tileBitmap.getHeight();
							} else {
								bitmapHeight = 0;
								bitmapWidth = 0;
							}
							int[] bitmapSize = {bitmapWidth, bitmapHeight};
							blockFlag.spriteId = bitmapSize[0];
							int imageHeight = bitmapSize[1];
							blockFlag.frame = imageHeight;
							// Converts map coordinates to isometric pixels. row2 and column2 keep
							// the truncated point that getTilePoints, borders and status icons
							// use.
							PointF isoPoint = AppUtils.toIsometricPoint(tileX, tileY, this.mapWidth, this.mapHeight, tileWidth, tileHeight, 2000);
							float isoX = isoPoint.x;
							blockFlag.row2 = (int) isoX;
							float isoY = isoPoint.y;
							blockFlag.column2 = (int) isoY;
							blockFlag.scaleX = isoX;
							// scaleY is the top of the bitmap: the anchor moves up by half the
							// height in tiles, and further up by however much the image is taller
							// than the footprint. Example: isoY 500, height 2, tile height 32,
							// offsetY 64 and a 100 px image give 500 − 32 − 36 = 432.
							float scaleY = isoY - height / 2.0F * tileHeightF;
							if (imageHeight > offsetY) {
								scaleY -= (float) (imageHeight - offsetY);
							}
							blockFlag.scaleY = scaleY;
							// vertices holds four x values and textureCoords the matching y values
							// of the footprint's left, top, right and bottom corners. Example:
							// width 2, height 1, 64×32 tiles from (0,0) give (0,0), (32,−16),
							// (96,16) and (64,32).
							float[] vertices = new float[4];
							float[] textureCoords = new float[4];
							vertices[0] = isoX;
							textureCoords[0] = isoY;
							vertices[1] = (int) (height * tileWidth / 2.0F) + isoX;
							textureCoords[1] = isoY - (int) (height * tileHeight / 2.0F);
							vertices[2] = (int) (size * tileWidth / 2.0F) + isoX;
							textureCoords[2] = (int) ((width - height) * tileHeight / 2.0F) + isoY;
							vertices[3] = isoX + (int) (tileWidth * width / 2.0F);
							textureCoords[3] = isoY + (int) (width * tileHeight / 2.0F);
							blockFlag.vertices = vertices;
							blockFlag.textureCoords = textureCoords;
							blockFlag.card = item.getCard();
							blockFlag.cardIds = item.getBorder();
							blockFlag.offsetX2 = item.getBColor();
							blockFlag.offsetY2 = item.getBox();
							blockFlag.neighbours = item.getProvinceStatuses();
							blockFlag.level = item.getHasExclusive();
							blockFlag.hidden = item.isOwn();
							blockFlag.highlighted = item.isOwnAlliance();
							// The assignment inside the test stores the special resource. Any
							// positive value lifts the tile to layer 3.1, above regular images and
							// zone borders, and getTappableTiles leaves out tiles whose state is
							// nonzero.
							if ((blockFlag.state = item.getSpecialResource()) > 0) {
								blockFlag.scale = 3.1F;
							}
							blockFlag.imageName = item.getSubId();
							blockFlag.constructionTime = item.getConstructionTime();
							blockFlag.label2 = item.getWonderImage();
							blockFlag.index = item.getProvinceNumber();
						} else {
							Log.e("IsometricGlobalMapView",
									"createGlobalMapTile() - > Images Map does not contain image for type: " + imageId);
							blockFlag = null;
						}
					}
					if (blockFlag != null) {
						flags.add(blockFlag);
						String border = null;
						// level holds the item's exclusive-zone value: 1 and 2 pick the two border
						// images, and any other value adds no border tile.
						switch (blockFlag.level) {
						case 1:
							border = "global_map/exclusive_zones/img_global_map_selection_9x9_personal_tiled.png";
							break;
						case 2:
							border = "global_map/exclusive_zones/img_global_map_selection_9x9_tiled.png";
							break;
						}
						BlockFlag headerBlock = null;
						if (border != null) {
							headerBlock = new BlockFlag();
							headerBlock.label = border;
							// The border tile sits two tiles left and three tiles up from the
							// item's anchor and covers six tiles each way. Its row and zoom are
							// shifted by 2 to match, and scale 2.5 sorts it after lower layers.
							// hasFlag keeps it out of taps and hides it unless showHiddenFlags is
							// set.
							final int topLeftX = blockFlag.row2 - (2 * tileWidth);
							final int topLeftY = blockFlag.column2 - (3 * tileHeight);
							headerBlock.scaleX = topLeftX;
							headerBlock.scaleY = topLeftY;
							headerBlock.row = blockFlag.row - 2;
							headerBlock.zoom = blockFlag.zoom - 2;
							headerBlock.scale = 2.5f;
							headerBlock.offsetX = (2 * 3) * tileWidth;
							headerBlock.offsetY = (2 * 3) * tileHeight;
							headerBlock.hasFlag = true;
						}
						if (headerBlock != null) {
							flags.add(headerBlock);
						}
						// A timer starts from the item's remaining seconds at the sprite's
						// top-left; drawTiles centres it using the sprite width.
						if(blockFlag.constructionTime > 0){
							TimerLabel label = new TimerLabel();
							label.remainingSeconds = blockFlag.constructionTime;
							label.label = TimeFormatter.formatDuration(label.remainingSeconds * 1000, true);
							label.posY = blockFlag.scaleY;
							label.posX = blockFlag.scaleX;
							label.width = blockFlag.spriteId;
							timerLabels.add(label);
						}
						if(blockFlag.move != null){
							// Move item creation
							String key = blockFlag.onKeyboardHidden();
							int borderColor = blockFlag.offsetX2;
							Move move = blockFlag.move;
							Start start = move.getStart();
							int startX = start.getX();
							int startY = start.getY();
							// Both endpoints are converted to isometric pixels and shifted right
							// by half the footprint width in tiles, which is the horizontal middle
							// of a square footprint.
							PointF isoStart = AppUtils.toIsometricPoint(startX, startY, mapWidth, mapHeight, tileWidth, tileHeight, 2000);
							isoStart.x += start.getWidth() * tileWidth / 2;
							Point sanitizedStart = new Point((int)isoStart.x, (int)isoStart.y);
							End end = move.getEnd();
							PointF isoEnd = AppUtils.toIsometricPoint(end.getX(), end.getY(), mapWidth, mapHeight, tileWidth, tileHeight, 2000);
							isoEnd.x += end.getWidth() * tileWidth / 2;
							Point sanitizedEnd = new Point((int)isoEnd.x, (int)isoEnd.y);
							// Seconds become milliseconds; the elapsed seconds are passed as the
							// animation's delay argument.
							long duration = move.getDuration() * 1000;
							long delay = move.getElapsedSeconds() * 1000;
							Bitmap frame = loadScaledBitmap(key);
							
							// Square item add
							if (frame != null) {
								// No animation is created for an item whose sprite does not load.
								// The frame size passed in is the full sprite bitmap size.
								BlockAnimation square = new BlockAnimation(key, frame.getWidth(), frame.getHeight(), 1, 10, sanitizedStart, sanitizedEnd, duration, delay, borderColor);
								square.listener = this;
								animationSquares.add(square);
							}
						}
					}
				}
			}
		}
		// overlays is reused in place: cleared and refilled when there are animations, only
		// cleared otherwise. It is created on first use as a CopyOnWriteArrayList, whose iterators
		// work on a snapshot, so drawTiles can loop over it while a rebuild replaces its contents.
		if(!animationSquares.isEmpty()){
			
			if(overlays != null){
				overlays.clear();
			}else{
				overlays = new CopyOnWriteArrayList<BlockAnimation>();
			}
			((CopyOnWriteArrayList) overlays).addAll(animationSquares);
		}else{
			if(overlays != null){
				overlays.clear();
			}
		}
		Collections.sort(flags, new TileComparator());
		return flags;
	}

	/**
	 * Paints one frame in this order: tiled background, visible tiles with border lines or fill,
	 * wonder markers with close buttons, construction timers, status icons, tooltips with avatars,
	 * then moving-object animations. Later passes draw over earlier ones, so reordering them
	 * changes what ends up on top.
	 */
	@Override
	public void drawTiles(Canvas canvas) {
		final Rect bounds = getVisibleRectangle();
		canvas.clipRect(bounds, Op.INTERSECT);
		// draw background
		Bitmap background = loadScaledBitmap(LocaleHelper.format("global_map/map_bgr.jpg", PelriRelV6App.defaultCounter));
		if(background == null){
			Log.e(AppUtils.getObjectClassName(this), "No background for the global map view!!");
		}else{
			int tileWidth = background.getWidth();
			int tileHeight = background.getHeight();
			// determine how many tiles we need to draw
			int ty0 = bounds.top / tileHeight;
			int ty1 = bounds.bottom / tileHeight;

			int tx0 = bounds.left / tileWidth;
			int tx1 = bounds.right / tileWidth;

			// The source rect is taken from the first background's size and reused on every later
			// frame.
			if (backgroundSrcRect == null) {
				backgroundSrcRect = new Rect(0, 0, tileWidth, tileHeight);
			}
			for (int x = tx0; x <= tx1; x++) {
				for (int y = ty0; y <= ty1; y++) {
					backgroundDstRect.set(x * tileWidth, y * tileHeight, (x * tileWidth) + tileWidth + 1, (y * tileHeight) + tileHeight +1);
					canvas.drawBitmap(background, backgroundSrcRect, backgroundDstRect, null);
				}
			}
		}
		
		// Markers are rebuilt every frame from the tiles that are visible.
		if(wonderMarkers != null){
			wonderMarkers.clear();
		}
		// This local list shadows this.tiles. It collects every visible tile, hidden border tiles
		// and marker tiles included, for the status and tooltip passes below.
		final List<BlockFlag> tiles = new ArrayList<BlockFlag>();
		
		if (this.tiles != null) {
			// Draw all blocks first:
			for (BlockFlag tile : this.tiles) {
				if (isTileInRect(tile, bounds, false)) {
					tiles.add(tile);
					if(tile.hasFlag && !showHiddenFlags){
						continue;
					}
					// A tile with a wonder image that has not been dismissed becomes a marker and
					// is not drawn the normal way. If its wonder image is missing, the tile is
					// skipped for this frame altogether.
					if(tile.label2 != null){
						if(dismissedMarkerKeys == null || !dismissedMarkerKeys.contains(tile.key)){
							if(wonderMarkers == null){
								wonderMarkers = new ArrayList<IsometricGlobalMapView.WonderMarker>();
							}
							WonderMarker marker = new WonderMarker();
							marker.tileKey = tile.key;
							Bitmap tileImage = loadScaledBitmap(tile.onKeyboardHidden());
							marker.tileImageRef = new WeakReference<Bitmap>(tileImage);
							Bitmap wonder = loadScaledBitmap(tile.label2);
							if(wonder == null){
								marker = null;
							}else{
								marker.wonderImageRef = new WeakReference<Bitmap>(wonder);
								marker.tilePos = new PointF(tile.scaleX, tile.scaleY);
								marker.wonderHeight = wonder.getHeight();
								marker.wonderWidth = wonder.getWidth();
								// The wonder image sits MARKER_OFFSET left of the tile, with its
								// bottom MARKER_OFFSET below the sprite's bottom: tile y 400,
								// sprite height 100, wonder height 150 and offset 20 give 400 −
								// 150 + 100 + 20 = 370.
								marker.wonderPos = new PointF(tile.scaleX - MARKER_OFFSET, (tile.scaleY - marker.wonderHeight + tile.frame) + MARKER_OFFSET);
							}
							if(marker == null){
								continue;
							}
							wonderMarkers.add(marker);
							continue;
						}
					}
					// Moving items are drawn only as overlays, at the end of the frame.
					if(tile.move != null){
						continue;
					}
					final Integer[] borderIds = tile.cardIds;
					int borderColor = tile.offsetX2;
					// Each border id picks one side of the footprint: id n runs from corner n − 1
					// to corner n modulo four, at alpha 128. With corners ordered top, right,
					// bottom, left, id 1 draws top to right and id 4 draws left back to top.
					if (borderIds != null && borderIds.length != 0) {
						Point[] pts = getTilePoints(tile);
						for (int borderId : borderIds) {
							linePaint.setColor(borderColor);
							linePaint.setAlpha(128);
							int startIndex = (borderId - 1) % pts.length;
							int endIndex = borderId % pts.length;
							Point start = pts[startIndex];
							Point end = pts[endIndex];
							canvas.drawLine(start.x, start.y, end.x, end.y, linePaint);
						}
					} else if (borderColor != 0) {
						Point[] pts = getTilePoints(tile);
						linePaint.setColor(borderColor);
						linePaint.setAlpha(70);
						linePaint.setStyle(Style.FILL);
						Path polyPath = new Path();
						polyPath.moveTo(pts[0].x, pts[0].y);
						polyPath.lineTo(pts[1].x, pts[1].y);
						polyPath.lineTo(pts[2].x, pts[2].y);
						polyPath.lineTo(pts[3].x, pts[3].y);
						polyPath.lineTo(pts[0].x, pts[0].y);
						canvas.drawPath(polyPath, linePaint);
					}
					// Draw tile
					final String key = tile.onKeyboardHidden();
					final Bitmap bmp = loadScaledBitmap(key);
					float posX = tile.scaleX;
					float posY = tile.scaleY;
					if (bmp != null) {
						canvas.drawBitmap(bmp, posX, posY, bitmapPaint);
					} else {
						Log.e("IsometricGlobalMapView", "null for bitmap with PATH:" + key);
					}
					// Tiles with column 2 also show their index number, ending at two thirds of
					// the sprite width, with its baseline one text height above half the sprite
					// height. Example: sprite 90 by 60 and text 10 by 8 give an offset of (50, 22)
					// from the tile.
					boolean shouldDrawIndex = tile.column == 2;
					if (shouldDrawIndex) {
						String text = String.valueOf(tile.index);
						Rect textBounds = new Rect(); 
						indexTextPaint.getTextBounds(text, 0, text.length(), textBounds);
						float textWidth = textBounds.width();
						float textHeight = textBounds.height();
						canvas.drawText(
								text,
								(tile.spriteId / 3 * 2) - textWidth + posX,
								(tile.frame / 2) - textHeight + posY,
								indexTextPaint);
					}
				}
			}
		}
		
		// Close-button tiles added on the previous frame are removed before this frame adds new
		// ones.
		removeWonderTiles();
		// Wonder markers drawing
		if (wonderMarkers != null && !wonderMarkers.isEmpty()) {
			for (WonderMarker wonder : wonderMarkers) {
				// Draw Wonder
				canvas.drawBitmap(wonder.wonderImageRef.get(), wonder.wonderPos.x, wonder.wonderPos.y, bitmapPaint);
				// Draw tile
				Bitmap wonderTileImage = wonder.tileImageRef.get();
				if (wonderTileImage != null) {
					canvas.drawBitmap(wonderTileImage, wonder.tilePos.x, wonder.tilePos.y, bitmapPaint);
				}
				
				// Draw Cross
				Bitmap moveItemBitmap = loadScaledBitmap("global_map/wonders/closeBut.png");
				// Example: a wonder at (300, 370) that is 150 high and 120 wide, with offset 20,
				// puts the close button at (430, 430).
				float x = wonder.wonderPos.x + wonder.wonderHeight - MARKER_OFFSET;
				float y = wonder.wonderPos.y + (wonder.wonderWidth / 3 * 2 - MARKER_OFFSET);
				canvas.drawBitmap(moveItemBitmap, x, y, bitmapPaint);
				
				// Each close button becomes a temporary tile of column 67 that carries its
				// marker's tile key. Its vertex arrays outline the button enlarged by
				// MARKER_PADDING on each side: with sample size 1, x 430 spans 400 to 490.
				BlockFlag wonderTile = new BlockFlag();
				wonderTile.key = wonder.tileKey;
				wonderTile.row2 = (int)x;
				wonderTile.column2 = (int) y;
				wonderTile.scaleX = x;
				float[] vertices = new float[4];
				float[] texVertices = new float[4];
				vertices[0] = x - MARKER_PADDING;
				texVertices[0] = y - MARKER_PADDING;
				vertices[1] = x + MARKER_WIDTH + MARKER_PADDING;
				texVertices[1] = y - MARKER_PADDING;
				vertices[2] = x + MARKER_WIDTH + MARKER_PADDING;
				texVertices[2] = y + MARKER_HEIGHT + MARKER_PADDING;
				vertices[3] = x - MARKER_PADDING;
				texVertices[3] = y + MARKER_HEIGHT + MARKER_PADDING;
				wonderTile.vertices = vertices;
				wonderTile.textureCoords = texVertices;
				wonderTile.column = 67;
				// Appended to this.tiles, so getTappableTiles returns it; TileTapListener treats
				// column 67 as a dismissal.
				this.tiles.add(wonderTile);
			}
		}
		
		if (timerLabels != null && timerLabels.size() > 0) {
			for (TimerLabel label : timerLabels) {
				// Each label is centred on its sprite width in 12 dp text over a black box that
				// extends 5 px left, right and below the baseline. Example: width 90 and text 40
				// wide give x = posX + 25.
				int textSize = dpToPx(12);
				timerTextPaint.setTextSize(textSize);
				String text = label.label;
				float textWidth = timerTextPaint.measureText(text);
				float x = label.posX + ((label.width / 2f) - (textWidth / 2f));
				float y = label.posY;
				canvas.drawRect(x - 5, y - textSize, x + 5 + textWidth, y + 5, timerBackgroundPaint);
				canvas.drawText(text, x, y, timerTextPaint);
			}
		}
		// draw Box and Neighbours status
		for (BlockFlag block : tiles) {
			// Status icons apply only to tiles of column 1 or 2: one box icon chosen by offsetY2
			// from 1 to 9, followed by one icon per neighbour status, where only 21, 22 and 23
			// have images.
			boolean shouldDrawStatus = block.column == 1
					|| block.column == 2;
			if (shouldDrawStatus) {
				ArrayList<Bitmap> statusBitmaps = new ArrayList<Bitmap>();

				String chosenBox = null;
				switch (block.offsetY2) {
				case 1:
					chosenBox = "img_map_goldmine_full";
					break;
				case 2:
					chosenBox = "img_map_goldmine_empty";
					break;
				case 3:
					chosenBox = "img_map_vacation_mod";
					break;
				case 4:
					chosenBox = "img_map_banned";
					break;
				case 5:
					chosenBox = "img_map_blocked";
					break;
				case 6:
					chosenBox = "img_map_silenced";
					break;
				case 7:
					chosenBox = "img_map_holidays_protection";
					break;
				case 8:
					chosenBox = "img_map_beginners_protection";
					break;
				case 9:
					chosenBox = "img_map_taldarel";
					break;
					}
				Bitmap boxBitmap = chosenBox == null ? null
						: loadScaledBitmap(LocaleHelper.format("global_map/box/%s.png", chosenBox));
				if (boxBitmap != null) {
					statusBitmaps.add(boxBitmap);
				}
				Integer[] neighbours = block.neighbours;
				List<Bitmap> statusBitmapList = new ArrayList<Bitmap>();
				if (neighbours != null && neighbours.length > 0) {
					for (int status : neighbours) {
						String chosenStatus = null;
						switch (status) {
						case 21:
							chosenStatus = "img_map_mark_pillaged_province";
							break;
						case 22:
							chosenStatus = "img_map_mark_destroyed_fortress";
							break;
						case 23:
							chosenStatus = "img_map_mark_boxed_province";
							break;
	
						}
						Bitmap statusBitmap = chosenStatus == null ? null
								: loadScaledBitmap(LocaleHelper.format("global_map/province_status/%s.png",
										chosenStatus));
						// Unknown statuses add null entries, which the width sum and the drawing
						// loop both skip.
						statusBitmapList.add(statusBitmap);
					}
				}
				statusBitmaps.addAll(statusBitmapList);
				if (statusBitmaps.size() > 0) {
					// The icons form a row centred on the footprint's bottom corner, with their
					// bottoms on that point and 5 px between them: two 20 px icons give allWidth
					// 45, so the row starts 22 px left of centre.
					Point cornerPoint = getCornerPoint(block.row2, block.column2, block.width);
					int statusesPadding = 5;
					int statusesX = cornerPoint.x;
					int statusesY = cornerPoint.y;
					int allWidth = 0;
					for (Bitmap statusBitmap : statusBitmaps) {
						if (statusBitmap == null) {
							continue;
						}
						allWidth += statusBitmap.getWidth() + statusesPadding;
					}
					allWidth -= statusesPadding;
					int leftPosition = statusesX - (allWidth / 2);
					for (Bitmap statusBitmap : statusBitmaps) {
						if (statusBitmap == null) {
							continue;
						}
						int width = statusBitmap.getWidth();
						int height = statusBitmap.getHeight();
						canvas.drawBitmap(statusBitmap, leftPosition, statusesY - height, bitmapPaint);
						leftPosition += statusesPadding + width;
					}
				}
			}
		}
		
	    // A tile with a card gets a tooltip board above its sprite, centred on the sprite width.
	    // The ellipsized user name goes at top left, and the alliance name and points are
	    // right-aligned near the bottom, with the points one text line above the alliance name.
	    if (showTooltips) {        
			// draw bases owner name, points and alliance
	        for (BlockFlag block : tiles) {
	            final DataItem.Card card = block.card;
				if (card != null) {
					Bitmap tooltip = loadScaledBitmap("global_map/boards/img_map_tooltip.png");
					int x = (int) block.scaleX;
					int y = (int) block.scaleY;
					int blockWidth = block.spriteId;
					int tooltipWidth = tooltip.getWidth();
					int tooltipHeight = tooltip.getHeight();
					Rect rect = new Rect();
					// Example: x 100, sprite 90 wide and tooltip 200 wide give left = (90 − 200) /
					// 2 + 100 = 45.
					rect.left = (blockWidth - tooltipWidth) / 2 + x;
					rect.top = y - tooltipHeight;
					rect.right = rect.left + tooltipWidth;
					rect.bottom = rect.top + tooltipHeight;
					canvas.drawBitmap(tooltip, rect.left, rect.top, bitmapPaint);
					String cardAvatarName = card.getUserName();
					cardAvatarName = ellipsize(
							cardAvatarName,
							rect.right - rect.left - 2 * TEXT_PADDING,
							nameTextPaint);
					canvas.drawText(cardAvatarName, rect.left + TEXT_PADDING,
							rect.top + TEXT_PADDING + 10,
							nameTextPaint);

					String rightValue = NumberUtils.formatObject(card
							.getPoints());
					String rightText = card.getAllianceName();
					// The right-hand column leaves room for the avatar: a 200 px tooltip with
					// padding 18 and a 75 px avatar leaves 200 − 36 − 75 = 89 px.
					int availableWidth = rect.right - rect.left - 2
							* TEXT_PADDING - AVATAR_WIDTH;
					rightText = ellipsize(rightText, availableWidth,
							valueTextPaint);
					int rightTextX = rect.right - TEXT_PADDING;
					int rightTextY = rect.bottom - TEXT_PADDING * 2;
					canvas.drawText(rightText, rightTextX, rightTextY,
							valueTextPaint);
					rightTextY = (int) (rightTextY - valueTextPaint.getTextSize() - 10);
					rightText = ellipsize(rightValue, availableWidth,
							valueTextPaint);
					canvas.drawText(rightText, rightTextX, rightTextY,
							valueTextPaint);
					String cardAvatarUrl = card.getAvatarUrl();
					if (cardAvatarUrl != null) {
						ignoreAvatarFailures = false;
						float avatarX = rect.left + TEXT_PADDING;
						float avatarY = rect.bottom - TEXT_PADDING * 2
								- AVATAR_HEIGHT;
						Bitmap avatarBitmap;
						// URLs that name the stock default avatar, other than the custom default,
						// use the bundled avatar instead of a download.
						if (cardAvatarUrl.contains("default_avatar") && !cardAvatarUrl.contains("custom_default")) {
							avatarBitmap = loadScaledBitmap(defaultAvatarUrl);
						} else {
							avatarBitmap = loadScaledBitmap(cardAvatarUrl);
						}
						if (avatarBitmap == null
								&& (failedAvatarUrls.contains(cardAvatarUrl)
										|| failedAvatarUrls.size() > MAX_FAILED_AVATARS)) {
							avatarBitmap = loadScaledBitmap(defaultAvatarUrl);
						}
						// If the avatar is still missing, a Picasso request starts once per URL,
						// recorded in bitmapTracker.entries so later frames do not ask again. The
						// avatar is left out until onBitmapLoaded caches the result. The request
						// skips Picasso's memory, disk and network caches and decodes to ALPHA_8.
						if (avatarBitmap == null) {
							if (!bitmapTracker.entries
									.containsKey(cardAvatarUrl)) {
								TrackingBitmapListener.PicassoTargetEntry target = new TrackingBitmapListener.PicassoTargetEntry(
										cardAvatarUrl, bitmapTracker);
								bitmapTracker.entries.put(cardAvatarUrl,
										target);
								RequestCreator imageRequest = Picasso.get().load(
										cardAvatarUrl);
								imageRequest.tag(cardAvatarUrl);
								imageRequest.config(Bitmap.Config.ALPHA_8);
								imageRequest.networkPolicy(NetworkPolicy.NO_STORE,
										NetworkPolicy.NO_CACHE);
								imageRequest.memoryPolicy(MemoryPolicy.NO_STORE,
										MemoryPolicy.NO_CACHE);
								imageRequest.into(target);
							}
							continue;
						}
						canvas.drawBitmap(avatarBitmap, avatarX, avatarY,
								bitmapPaint);
					}
				}
			}
	    }
		// draw overlays
		if (overlays != null && !overlays.isEmpty()) {
			// Each animation draws its path line, then one frame cut from its sprite strip,
			// centred horizontally on the current position with its bottom on that position.
			// Example: stepX 40, stepY 50, frame 3 at (200, 300) takes source x 120 to 160 and
			// draws into 180 to 220 by 250 to 300.
			Bitmap frame = null;
			for (FrameListener overlay : overlays) {
				BlockAnimation square = (BlockAnimation) overlay;
				frame = loadBitmap(square.blockId);
				float spriteLeft = square.frame * square.stepX; 
		        square.clipRect.set(Math.round(spriteLeft), Math.round(0f), Math.round(spriteLeft + square.stepX), Math.round(square.stepY + 0f));
		        // get block position
		        square.bounds.set(Math.round(square.currentX - (square.stepX / 2f)), Math.round(square.currentY - square.stepY),
                        Math.round((square.stepX / 2f) + square.currentX), Math.round(square.currentY)
                );
                // draw
                canvas.drawLine(square.startX, square.startY, square.endX, square.endY, square.paint);
		        if (frame != null) {
		        	canvas.drawBitmap(frame, square.clipRect, square.bounds, null);
		        }
			}
		}        
	}

	@Override
	public List<BlockFlag> getTappableTiles() {
		// Leaves out exclusive-zone border tiles (hasFlag) and special-resource tiles (nonzero
		// state), but keeps close-button tiles; returns null before any tiles exist.
		if (this.tiles == null) {
			return null;
		}
		List<BlockFlag> result = new ArrayList<BlockFlag>();
		for (BlockFlag tile : this.tiles) {
		    boolean isFlag = tile.hasFlag;
            boolean isFortress = tile.state != 0;
            if (!(isFlag || isFortress)) {
				result.add(tile);
			}
		}
		return result;
	}

	@Override
	public int getHeightInPoints() {
		return WORLD_HEIGHT / tileHeight;
	}

	@Override
	public int getWidthInPoints() {
		return WORLD_WIDTH / tileWidth;
	}

	@Override
	public void init() {
		// Sets up the surface, touch handling, scrolling and zoom.
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.RGB_565);
		MapTouchHandler handler = new MapTouchHandler(getContext(), false);
		handler.pointGestureListener = this;
		touchHandler = handler;

		mapWidth = getWidthInPoints() * tileWidth;
		mapHeight = getHeightInPoints() * tileHeight;

		scroller = new MapViewport(this);

		// The zoom limits use integer division before becoming floats: 1400 and 2500 with sample
		// size 1, or 700 and 1250 with 2. These become the two ZoomState scales, and the zoom
		// state saved for the login picks the starting one.
		float scale = 1400 / BitmapUtils.getSampleSize();
		float maxScale = 2500 / BitmapUtils.getSampleSize();
		MapZoomer zoomer = new MapZoomer(this, maxScale, scale, true,
				0f, 1.0f, 1.5f);
		zoom = zoomer;
		zoomer.listener = this;
		zoomer.edgeTracking = false;
		ZoomState.ZOOM_OUT.setScale(zoomer.scale);
		ZoomState.ZOOM_IN.setScale(zoom.maxScale);
		zoomState = SessionUtils.getZoomState(UserSingleton.getInstance().loginFlag);
		zoom.scale = zoomState.getScale();
		drawing = false;
		bitmapCache = AppUtils.getBitmapCache();
	}

	@Override
	public void onPointSelected(PointF screenPoint) {
		// The tap lookup reports to a TileTapListener that holds this view only through a weak
		// reference, so a pending lookup does not keep the view alive.
		findTappableTileAsync(
				screenPoint,
				new TileTapListener(this));
	}

	@Override
	public void onScrolled(float scrollX, float scrollY) {
	}

	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);

		// The navigation widget updates only when the previous offset is over 10 on either axis.
		if ((oldl > 10 || oldt > 10) && (navigationWidgetListener != null)) {
			updateNavigationWidget();
		}
		if (imagesMap == null) {
			return;
		}
		// Debounces loading: each scroll replaces any pending message 23 with a new one 500 ms
		// out, so blocks load only after scrolling pauses for half a second. Nothing is queued
		// until images are set.
		final int MAP_LOADER_WHAT = 23;
		if (mapHandler.hasMessages(MAP_LOADER_WHAT)) {
			mapHandler.removeMessages(MAP_LOADER_WHAT);
		}

		Message msg = mapHandler.obtainMessage(MAP_LOADER_WHAT);
		mapHandler.sendMessageDelayed(msg, 500L);
	}

	@Override
	public float getCachePercent() {
		return 0.5f;
	}

	public void setBlocksLoader(BlocksLoader blocksLoader) {
		this.blocksLoader = blocksLoader;

	}

	/**
	 * setGlobalMapOnTileTapListener
	 *
	 * @param listener
	 */
	public void setGlobalMapOnTileTapListener(
			OnTileTapListener<BlockFlag> listener) {
		this.globalMapTapListener = listener;
	}

	/**
	 * setImagesMap
	 *
	 * @param imagesMap
	 */
	public void setImagesMap(SparseArray<GlobalMapImagesEntity.ObjectsItem> imagesMap) {
		this.imagesMap = imagesMap;
	}

	/**
	 * setNewBlocks
	 *
	 * @param blocks
	 */
	public void setNewBlocks(final HashSet<BlocksItem> blocks) {
		// Empty input is ignored, so existing tiles stay. The first batch is applied at once;
		// later batches are posted to the view's queue and built and swapped in on the UI thread.
		if (blocks == null || blocks.size() == 0) {
			return;
		}
		if (tiles == null || tiles.size() == 0) {
			setTiles(buildTiles(blocks));
		} else {
			post(new Runnable() {
				@Override
				public void run() {
					setTiles(buildTiles(blocks));
				}
			});
		}
	}

	/**
	 * setOnGlobalMapNavigationWidgetListener
	 *
	 * @param listener
	 */
	public void setOnGlobalMapNavigationWidgetListener(
			OnNavigationWidgetListener listener) {
		this.navigationWidgetListener = listener;
	}

	public void setOnGlobalMapTimerFinishedListener(OnTimerFinishedListener listener) {
		this.timerFinishedListener = listener;
	}

	public void setTiles(List<BlockFlag> tiles) {
		this.tiles = tiles;
		drawing = true;
		requestStopDrawing();
	}

	@Override
	public void refreshTiles() {
	}

	/**
	 * setZoomState
	 *
	 * @param zoomState
	 */
	public void setZoomState(ZoomState zoomState) {
		// Keeps the same map point at the screen offset by scaling it with the zoom ratio.
		// Example: offset (700, 350) zooming from 700 to 1250 becomes (1250, 625). init must have
		// run so that the current state is set, and the offset must be read before zoom.setScale
		// changes the scale.
		if (zoomState == null || this.zoomState == zoomState) {
			return;
		}
		float oldScale = this.zoomState.getScale();
		float newScale = zoomState.getScale();
		this.zoomState = zoomState;
		PointF offset = getCurrentScreenOffsetPoint();
		zoom.setScale(newScale);
		offset.x = (offset.x / oldScale) * newScale;
		offset.y = (offset.y / oldScale) * newScale;
		centerOnPoint(offset);
	}

	@Override
	public void onLoadStarted(String url) {
	}

	/**
	 * Stops pending block loads: the running loader and any queued load message.
	 */
	public void pauseUpdates() {
		cancelBlockLoad();
		// 23 is the map loader message that onScrollChanged queues.
		mapHandler.removeMessages(23);
	}

	/**
	 * New map data arrived, so the view is running again.
	 */
	public void onMapDataReceived() {
		stopped = false;
	}

	/**
	 * cancelBlockLoad
	 */
	public void cancelBlockLoad() {
		if (blockLoader != null) {
			// cancel(true) may interrupt the loader's worker thread, and a cancelled AsyncTask
			// hands its result to onCancelled instead of onPostExecute.
			blockLoader.cancel(true);
		}
	}

	public final String ellipsize(String text, int availableWidth, TextPaint textPaint) {
		// Null text or a null paint gives an empty string; otherwise text wider than
		// availableWidth is cut at the end with an ellipsis.
		String result = "";
		if (text != null && textPaint != null) {
			result = TextUtils.ellipsize(text, textPaint, availableWidth, TextUtils.TruncateAt.END).toString();
		}
		return result;
	}
	public final Point getCornerPoint(int x, int y, int size){
		// From a footprint's left corner, returns its bottom corner: size 2 with 64×32 tiles from
		// (0,0) gives (64, 32).
		int cornerX = tileWidth * size / 2 + x;
		int cornerY = size * tileHeight / 2 + y;
		return new Point(cornerX, cornerY);
	}
	
	public final Point[] getTilePoints(BlockFlag tile){
		// Returns the corners in the order top, right, bottom, left, and the border ids in
		// drawTiles depend on this order. Example: width 2, height 1 and 64×32 tiles at (0,0) give
		// (32,−16), (96,0), (64,32) and (0,0).
		int x = tile.row2;
		int y = tile.column2;
		int width = tile.width;
		int height = tile.height;
		Point first = getTopPoint(x, y, height);
		Point second = new Point((height + width) * tileWidth / 2 + x, y);
		Point third = getCornerPoint(x, y, width);
		Point fourth = new Point(x, y);
		return new Point[]{first, second, third, fourth};
	}
	
	public final Point getTopPoint(int x, int y, int size){
		// Example: size 1 with 64×32 tiles at (0,0) gives (32, −16).
		int topX = tileWidth * size / 2 + x;
		int topY = y - (size * tileHeight / 2);
		return new Point(topX, topY);
	}
	
	public final int dpToPx(int dp) {
	    // Rounds up: 5 dp at density 1.5 is 7.5, which gives 8 px.
	    return (int) Math.ceil(dp * getResources().getDisplayMetrics().density);
	}

	private void removeWonderTiles() {
		// Column 67 marks the close-button tiles that drawTiles adds. Removing through the
		// iterator avoids changing the list while looping over it.
		if (this.tiles == null) {
			return;
		}
		Iterator<BlockFlag> iterator = this.tiles.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().column == 67) {
				iterator.remove();
			}
		}
	}

	// //////////////////////////// Inner class declaration
	public class TimerLabel {
		/**
		 * posX and posY are the sprite's top-left corner, width is the sprite width used for
		 * centring, and label is the formatted remainingSeconds.
		 */
		public float posX;
		public float posY;
		public float width;
		public int remainingSeconds;
		public String label;
	}
	
	@SuppressLint("ParcelCreator") 
	public static class TileTapIsometricPoint extends Point{
		/**
		 * Converts the tap position to map coordinates with the same conversion
		 * updateNavigationWidget uses.
		 */
		public TileTapIsometricPoint(PointF pos) {
			Point coords = AppUtils.toHexCoords(pos.x, pos.y, WORLD_WIDTH, tileWidth);
	        x = coords.x;
	        y = coords.y;
		}
	}

	public static class TileTapListener implements IsometricMapView.OnTapCallback {

		public WeakReference<IsometricGlobalMapView> viewRef;

		public TileTapListener(IsometricGlobalMapView view) {
			viewRef = new WeakReference<IsometricGlobalMapView>(view);
		}

		@Override
		public void onTap(Object tappedKey, PointF screenPoint) {
			BlockFlag tile = (BlockFlag) tappedKey;
			IsometricGlobalMapView view = viewRef != null ? viewRef.get() : null;
			if (view != null) {
				
				Point coords = new TileTapIsometricPoint(screenPoint);
				if (view.globalMapTapListener != null) {
					// A tap on empty ground becomes a made-up terrain tile with key "0", column 10
					// and the tap's map coordinates.
					if (tile == null) {
						tile = new BlockFlag();
						tile.key = "0";
						tile.column = 10;
						tile.row = coords.x;
						tile.zoom = coords.y;
					} else if (tile.column == 67) {
						if (view.dismissedMarkerKeys == null) {
							view.dismissedMarkerKeys = new ArrayList<String>();
						}
						view.dismissedMarkerKeys.add(tile.key);
						view.requestStopDrawing();
					}
					GlobalMapFragment frag = (GlobalMapFragment) view.globalMapTapListener;
					frag.playSoundFx();

					// A tap less than a second after the last one only refreshes the timestamp and
					// re-enables the layout, so a run of quick taps keeps pushing the window
					// forward.
					long currentClickTime = System.currentTimeMillis();
					if (currentClickTime - frag.lastClickTime < 1000) {
						frag.lastClickTime = currentClickTime;
						frag.enableLayout();
						return;
					}
					frag.lastClickTime = currentClickTime;
					int type = tile.column;
					String tileId = tile.key;
					String imageTypeStringKey = tile.imageName;
					int u = tile.row;
					int y = tile.zoom;
					// Accepts x from 0 to 2020 and y from −1010 to 1010; anything outside is
					// dropped before the layout is disabled.
					if (y > 1010 || y < -1010 || u > 2020
							|| u < 0) {
						// Tap out of map
						return;
					}
					// The layout stays disabled while a request runs; branches that start no
					// request re-enable it themselves.
					frag.disableLayout();
					// The type is the item's subtype. hidden (from isOwn) and highlighted (from
					// isOwnAlliance) choose between the player's own, ally and enemy loaders.
					switch (type) {
					case 1:
						if (tile.hidden) {
							frag.controller.loadMyHolding(1,
									tileId, u, y);
						} else if (tile.highlighted) {
							frag.controller.loadAllyHolding(1,
									tileId, u, y);
						} else {
							frag.controller.loadEnemyHolding(1,
									tileId, u, y);
						}
						break;
					case 2:
						if (tile.hidden) {
							frag.controller.loadMyHolding(2,
									tileId, u, y);
						} else if (tile.highlighted) {
							frag.controller.loadAllyHolding(
									2, tileId, u, y);
						} else {
							frag.controller.loadEnemyHolding(
									2, tileId, u, y);
						}
						break;
					// Types 3 to 5 also check constructionTime, opening the under-construction
					// view for the player's own items that are still being built.
					case 3:
						if (tile.hidden) {
							if (tile.constructionTime != 0) {
								frag.controller.loadUnderConstruction(
										3, tileId, u, y);
							} else {
								frag.controller.loadMyHolding(
										3, tileId, u, y);
							}
						} else if (tile.highlighted) {
							frag.controller.loadAllyHolding(
									3, tileId, u, y);
						} else {
							frag.controller.loadEnemyHolding(
									3, tileId, u, y);
						}
						break;
					case 4:
						if (tile.hidden) {
							if (tile.constructionTime != 0) {
								frag.controller.loadUnderConstruction(
										4, tileId, u, y);
							} else {
								frag.controller.loadMyHolding(
										4, tileId, u, y);
							}
						} else if (tile.highlighted) {
							frag.controller.loadAllyHolding(
									4, tileId, u, y);
						} else {
							frag.controller.loadEnemyHolding(
									4, tileId, u, y);
						}
						break;
					case 5:
						if (tile.hidden) {
							if (tile.constructionTime != 0) {
								frag.controller.loadUnderConstruction(
										5, tileId, u, y);
							} else {
								frag.controller.loadMyHolding(
										5, tileId, u, y);
							}
						} else if (tile.highlighted) {
							frag.controller.loadAllyHolding(
									5, tileId, u, y);
						} else {
							frag.controller.loadEnemyHolding(
									5, tileId, u, y);
						}
						break;
					case 6:
						if (tile.hidden) {
							AsyncServiceFactory
									.getVassalService(
											new MyVassalCallback(
													frag.controller,
													frag.controller.callback,
													tileId, u, y)).loadMyVassal(
											tileId, u, y);
						} else if (tile.highlighted) {
							AsyncServiceFactory
									.getVassalService(
											new AllyVassalCallback(
													frag.controller,
													frag.controller.callback,
													tileId, u, y)).loadAllyVassal(
											tileId, u, y);
						} else {
							AsyncServiceFactory
									.getVassalService(
											new EnemyVassalCallback(
													frag.controller,
													frag.controller.callback,
													tileId, u, y)).loadEnemyVassal(
											tileId, u, y);
						}
						break;
					// NPC and barbarian camp requests also pass the item's sub id.
					case 7:
						AsyncServiceFactory.createAsyncService(
								NpcService.class,
								new NpcCallback(
										frag.controller, frag.controller.callback,
										tileId, u, y,
										imageTypeStringKey))
								.load(tileId, u, y);
						break;
					case 8:
						AsyncServiceFactory
								.createAsyncService(
										BarbarianCampService.class,
										new BarbarianCampCallback(
												frag.controller,
												frag.controller.callback,
												tileId, u, y,
												imageTypeStringKey)).load(
										tileId, u, y);
						break;
					// Terrain requests use the tap's own map coordinates, which match the tile's
					// for a made-up ground tile.
					case 10: {
						int tapX = coords.x;
						int tapY = coords.y;
						AsyncServiceFactory
								.getTerrainService(
										new TerrainCallback(
												frag.controller,
												frag.controller.callback,
												tileId, tapX, tapY)).loadTerrainInfo(
										tileId, tapX, tapY);
						break;
					}
					case 21:
						AsyncServiceFactory
								.createAsyncService(
										RallyPointsService.class,
										new RallyPointCallback(
												frag.controller,
												frag.controller.callback,
												tileId, u, y)).load(
										tileId, u, y);
						break;
					case 22:
						AsyncServiceFactory
								.createAsyncService(
										AllianceCastlesAsyncService.class,
										new AllianceCastleCallback(
												frag.controller,
												frag.controller.callback,
												tileId, u, y))
								.load(tileId, u, y);
						break;
					// A world boss tap is refused with an error dialog when the current entity
					// type is special and the fragment's eternalCastle flag is off; both the
					// layout and the root view are re-enabled before returning.
					case 9:
						if (PelriRelV6App
								.isSpecialEntityType(PelriRelV6App.currentEntityType)
								&& !frag.eternalCastle) {
							frag.showErrorDialogWithCallback(
									frag.getString(net.drasato.pocketkingdom.R.string.boss_attack_from_alliance_holding),
									null);
							frag.enableLayout();
							frag.enableRootView();
							return;
						}
						AsyncServiceFactory
								.createAsyncService(
										WorldBossMapService.class,
										new WorldBossMapCallback(
												frag.controller,
												frag.controller.callback,
												tileId, u, y)).load(tileId,
										u, y);
						break;
					default:
						frag.enableLayout();
						break;
					}
				}
			}
		}

	}
    
    public class WonderMarker{
    	/**
    	 * The marker holds its bitmaps through weak references, so it does not keep them alive by
    	 * itself; positions and sizes are in map pixels.
    	 */
    	public String tileKey;
    	public PointF wonderPos;
    	public PointF tilePos;
    	public int wonderWidth;
    	public int wonderHeight;
    	public WeakReference<Bitmap> wonderImageRef;
    	public WeakReference<Bitmap> tileImageRef;
    }

}
