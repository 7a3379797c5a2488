/*
 * Renders a village as freely placed building bitmaps on top of IsometricMapView's surface,
 * scrolling and zoom handling, instead of as an isometric grid. Callers pass building and
 * animation records through setVillageTiles and setVillageAnimations. refreshTiles then turns them
 * into VillageTile objects, with scaled positions, hull outlines and countdown timers, plus
 * AnimationFrame overlays, and drawTiles paints these with level badges and timer boxes. A handler
 * task started in init counts each timer down once a second and notifies the
 * VillageTimerFinishedListener. init must run before refreshTiles, because it creates the timer
 * list that createTiles adds to.
 */
package org.pelrirel.android.v6.custom.view.village;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.core.view.ViewCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.village.ui.VillageFragment;
import app.tutorial.ui.TutorialUtils;
import game.client.android.core.ui.gestures.MapTouchHandler;
import ui.map.scroll.MapViewport;
import ui.map.scroll.MapZoomer;
import map.tiles.cache.FrameListener;
import game.client.android.core.ui.map.village.AnimationFrame;
import game.client.android.core.ui.map.village.ClickEffect;
import game.client.android.core.ui.map.village.VillageTile;
import app.ui.helpers.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.PointXComparator;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.TimeFormatter;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class IsometricVillageView extends IsometricMapView<Integer, VillageTile> {
    /**
     * Decode target density for building bitmaps, set in the static block to the screen density,
     * but never below 320.
     */
    public static int decodeSize;
    /**
     * Map extents start from flag-dependent base values; the static block then shrinks them on
     * screens below 320 dpi.
     */
    public static int tileHeight2 = FlagHolder.isEnabled() ? 2500 : 2000;
    public static int tileWidth2 = FlagHolder.isEnabled() ? 1400 : 1120;
    /**
     * True exactly when the flag is off, that is, when the smaller 2000 base height is used;
     * refreshTiles uses it to pick the 80 percent level badge.
     */
    public static boolean isCompactScreen = !FlagHolder.isEnabled();
    public VillageTimerFinishedListener timerFinishedListener;
    public VillageEntity.BuildingsItem[] buildings;
    public VillageEntity.AnimationsItem[] animations;
    /**
     * CopyOnWriteArrayList created in init, so the one-second tick can remove finished timers
     * while drawTiles or createTiles iterate the list.
     */
    public List<VillageTimer> timers;
    public Handler timerHandler;
    public Runnable timerTask;
    public Paint bitmapPaint;
    public Paint timerTextPaint;
    public Paint timerBackgroundPaint;
    public Paint levelTextPaint;
    public Paint animationPaint;
    public Bitmap levelBadgeBitmap;
    /**
     * Remembers which badge variant levelBadgeBitmap holds, so refreshTiles decodes it again only
     * when isCompactScreen changes.
     */
    public boolean badgeIsCompact;
    /**
     * Divisor applied to tapped map points; init sets it to 1.0.
     */
    public float zoomScale;
    public static float scaleFactor;
    /**
     * Press effect of the tile currently animating; drawTiles clears it once the effect has fully
     * faded.
     */
    public ClickEffect clickEffect;

    static {
        // Computed before the density adjustment below, so it depends only on the flag: 2500/2500
        // = 1.0 when enabled, 2000/2500 = 0.8 otherwise.
        scaleFactor = tileHeight2 / 2500f;
        int densityDpi = ScreenUtils.getDensityDpi();
        decodeSize = densityDpi > 320 ? densityDpi : 320;
        // Ratio is 1 on screens of 320 dpi or more and dpi/320 below that; at 240 dpi it is 0.75,
        // turning 1120 x 2000 into 840 x 1500.
        float ratio = densityDpi / (float) decodeSize;
        tileWidth2 = (int) (ratio * tileWidth2);
        tileHeight2 = (int) (ratio * tileHeight2);
    }

    public IsometricVillageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IsometricVillageView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }


    @Override
    public PointF screenToMapPoint(float x, float y) {
        // The base class maps screen to map coordinates; dividing by zoomScale further scales
        // them, and at 1.0 the point is unchanged.
        PointF point = super.screenToMapPoint(x, y);
        point.x /= zoomScale;
        point.y /= zoomScale;
        Log.d("TAP", "X= " + point.x + " Y= " + point.y );
        return point;
    }

    @Override
    public List<? extends FrameListener> createOverlays() {
        List<FrameListener> result = null;
        if (animations != null) {
            result = new LinkedList<FrameListener>();

            for (VillageEntity.AnimationsItem animation : animations) {
                AnimationFrame frame = new AnimationFrame();
                String name = String.format("animations/%s.png", animation.getSrc().toLowerCase());
                frame.bitmap = loadBitmap(name);
                if (frame.bitmap == null) {
                    frame = null;
                } else {
                    frame.frameHeight = frame.bitmap.getHeight();
                    frame.frameWidth = frame.frameHeight;//like square
                    frame.frameCount = frame.bitmap.getWidth() / frame.frameWidth;
                    frame.currentFrame = 0;
                    frame.x = (int) (animation.getX() * scaleFactor);
                    frame.y = (int) (animation.getY() * scaleFactor);
                }
                if (frame != null) {
                    result.add(frame);
                }
            }
        } else {
            result = Collections.emptyList();
        }

        return result;
    }

    /**
     * Closed polygon returned by computeOutline, as parallel x and y arrays in map coordinates.
     */
    public class VillageOutline {
        public float[] xCoords;
        public float[] yCoords;
    }

    /**
     * Traces the opaque pixels of a building bitmap and returns their convex hull, offset by funcX
     * and funcY into map coordinates. Each column contributes its topmost and bottommost
     * non-transparent pixel. The points are then sorted by x, and a lower and an upper hull are
     * built with the monotone chain method. Returns null when every pixel is fully transparent.
     * The width and height passed in must not exceed the bitmap's size, or getPixels throws.
     */
    public final VillageOutline computeOutline(int funcX, int funcY, Bitmap bitmap, int width, int height) {
        int pixels[] = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        List<Point> points = new LinkedList<>();
        for (int col = 0; col < width; col++) {
            int minY = -1;
            int maxY = -1;
            for (int row = 0; row < height; row++) {
                // Only an exact 0 ARGB value, Color.TRANSPARENT, counts as empty; any other pixel
                // widens the column's vertical span.
                if (pixels[row * width + col] != Color.TRANSPARENT) {
                    if (minY == -1) {
                        minY = row;
                    }
                    maxY = row;
                }
            }

            if (minY != -1) {
                // insert at the end
                int yStartCoord = minY;
                int yEndCoord = maxY;
                Point topPoint = new Point(funcX + col, yStartCoord + funcY);
                points.add(points.size(), topPoint);
                Point point = new Point(funcX + col, yEndCoord + funcY);
                // insert at the start
                points.add(0, point);
            }
        }

        // Each opaque column adds two points, so a non-empty list always holds at least two, which
        // the hull code relies on for indexes 0 and 1.
        if (points.size() == 0) {
            return null;
        }

        // Convex hull (monotone chain)
        // input is a list of points sorted by X coordinate
        ArrayList<Point> orderedPoints = new ArrayList<>(points);
        Collections.sort(orderedPoints, new PointXComparator(null));

        // build lower hull
        Point[] stack = new Point[orderedPoints.size()];
        stack[0] = orderedPoints.get(0);
        stack[1] = orderedPoints.get(1);

        int stackPointer = 1;
        for (int i = 2; i < orderedPoints.size(); i++) {
            stackPointer++;
            stack[stackPointer] = orderedPoints.get(i);
            // Pops middle points until the last three make a left turn according to
            // TutorialUtils.isLeftOfLine, so the kept chain only turns one way.
            while (stackPointer > 1) {
                if (TutorialUtils.isLeftOfLine(stack[stackPointer - 2], stack[stackPointer - 1],
                        stack[stackPointer])) {
                    break;
                }
                // Remove second to last point
                stack[stackPointer - 1] = stack[stackPointer];
                stackPointer--;
            }
        }

        // build upper hull
        int upperStartPointer = stackPointer;
        Point[] solution = new Point[orderedPoints.size()];
        // Upper hull walks the same sorted points in reverse, starting from the two with the
        // largest x.
        solution[0] = orderedPoints.get(orderedPoints.size() - 1);
        solution[1] = orderedPoints.get(orderedPoints.size() - 2);
        stackPointer = 1;
        for (int i = orderedPoints.size() - 3; i >= 0; i--) {
            stackPointer++;
            solution[stackPointer] = orderedPoints.get(i);
            while (stackPointer > 1) {
                if (TutorialUtils.isLeftOfLine(solution[stackPointer - 2], solution[stackPointer - 1],
                        solution[stackPointer])) {
                    break;
                }
                // Remove second to last point
                solution[stackPointer - 1] = solution[stackPointer];
                stackPointer--;
            }
        }

        ArrayList<Point> result = new ArrayList<>();
        // Lower hull runs from the leftmost to the rightmost point inclusive.
        for (int i = 0; i <= upperStartPointer; i++) {
            result.add(stack[i]);
        }

        // Starts at 1 and stops before stackPointer because the first and last upper-hull points
        // are the rightmost and leftmost points already in the lower hull.
        for (int i = 1; i < stackPointer; i++) {
            result.add(solution[i]);
        }

        float[] xCoords = new float[result.size()];
        float[] yCoords = new float[result.size()];
        int i = 0;
        for (Point point : result) {
            xCoords[i] = point.x;
            yCoords[i] = point.y;
            i++;
        }

        VillageOutline outline = new VillageOutline();
        outline.xCoords = xCoords;
        outline.yCoords = yCoords;
        return outline;
    }

    @Override
    public List<VillageTile> createTiles() {
        LinkedList<VillageTile> villageTiles = new LinkedList<>();
        if (buildings != null) {
            for (VillageEntity.BuildingsItem building : buildings) {
                VillageTile tile = new VillageTile();
                tile.posX = (int) (building.getX() * scaleFactor);
                tile.posY = (int) (building.getY() * scaleFactor);
                tile.badgeX = (int) (building.getBadgeX() * scaleFactor);
                tile.badgeY = (int) (building.getBadgeY() * scaleFactor);

                // Images are looked up by stage folder and image name, e.g. stage 2 and image
                // "farm" give village/stage_2/farm.png.
                tile.imagePath = String.format("village/stage_%s/%s.png", building.getStage(), building.getImg());
                tile.buildingTypeId = building.getBuildingTypeId();

                Bitmap bitmap = loadScaledBitmap(tile.imagePath);
                if (bitmap == null) {
                    tile = null;
                } else {
                    tile.imageWidth = bitmap.getWidth();
                    tile.imageHeight = bitmap.getHeight();
                    // The footprint equals the full bitmap, so the outline scan and badge
                    // placement cover the whole image.
                    tile.footprintWidth = tile.imageWidth;
                    tile.footprintHeight = tile.imageHeight;
                    // A cached bitmap may have been recycled by the cache release below; its entry
                    // is dropped and the bitmap decoded again before getPixels reads it.
                    if (bitmap.isRecycled()) {
                        bitmapCache.remove(tile.imagePath);
                        bitmap = loadScaledBitmap(tile.imagePath);
                    }

                    VillageOutline outline = computeOutline(tile.posX, tile.posY, bitmap, tile.footprintWidth, tile.footprintHeight);
                    if (outline != null) {
                        tile.outlineXCoords = outline.xCoords;
                        tile.outlineYCoords = outline.yCoords;
                    }
                    tile.notClickable = building.isNotClickable();
                    tile.levelText = building.getLevel();
                }
                if (tile != null) {
                    villageTiles.add(tile);
                    long buildingTimerSeconds = building.getTimeLeft();
                    long researchTimerSeconds = building.getResearchTimeLeft();

                    if (buildingTimerSeconds > 0) {
                        VillageTimer buildingTimer = createTimer(tile, buildingTimerSeconds, VillageTimer.Type.BUILDING);
                        timers.add(buildingTimer);
                    }

                    if (researchTimerSeconds > 0) {
                        VillageTimer researchTimer = createTimer(tile, researchTimerSeconds, VillageTimer.Type.RESEARCH);
                        timers.add(researchTimer);
                    }
                }
            }
        }

        // Sort order decides paint order in drawTiles, since later tiles are drawn over earlier
        // ones.
        Collections.sort(villageTiles);

        // Release bitmap cache resources
        if (tiles != null) {
            for (VillageTile tile : tiles) {
                String cacheKey = tile.imagePath;
                boolean removeFromCache = tile.buildingTypeId == 27
                        || tile.buildingTypeId == 44
                        || tile.buildingTypeId == 43
                        || tile.buildingTypeId == 41
                        || tile.buildingTypeId == 42;
                Bitmap cachedBitmap = bitmapCache.get(cacheKey);
                if (cachedBitmap != null) {
                    // Recycle the bitmaps of these building types before dropping them
                    if (removeFromCache) {
                        cachedBitmap.recycle();
                    }
                    bitmapCache.remove(cacheKey);
                }
            }
            // Cleared here; refreshTiles assigns the returned list to tiles right after.
            tiles = null;
        }
        return villageTiles;
    }

    /**
     * Anchors the timer at the tile's top-left corner and keeps the image width so drawTiles can
     * center the text over the building; the formatter takes milliseconds, hence the factor of
     * 1000.
     */
    public final VillageTimer createTimer(VillageTile tile, long timerSeconds, VillageTimer.Type type) {
        VillageTimer timer = new VillageTimer(type);
        timer.remainingSeconds = timerSeconds;
        timer.timeText = TimeFormatter.formatDuration(timerSeconds * 1000, true);
        timer.bottomY = tile.posY;
        timer.leftX = tile.posX;
        timer.buildingWidth = tile.imageWidth;
        return timer;
    }

    @Override
    public void drawTiles(Canvas canvas) {
        Log.e(AppUtils.getObjectClassName(this), "No background for the village view!!");
        if (tiles != null) {
            for (VillageTile tile : tiles) {
                Paint paint = bitmapPaint;
                String cacheKey = tile.imagePath;
                Bitmap bitmap = loadScaledBitmap(cacheKey);
                if (bitmap != null) {
                    // A recycled bitmap cannot be drawn; the cache entry is dropped and the image
                    // decoded again.
                    if (bitmap.isRecycled()) {
                        bitmapCache.remove(cacheKey);
                        bitmap = loadScaledBitmap(cacheKey);
                    }
                    float left = tile.posX;
                    float top = tile.posY;
                    if (tile.animating) {
                        if (clickEffect != null && tile.animating) {
                            long time = SystemClock.elapsedRealtime();
                            // The press effect spans 400 ms, so progress runs from 0 to 1 over
                            // that time and past 1 afterwards.
                            float progress = (time - clickEffect.startTime) / 400f;
                            float interpolation;
                            float alpha;
                            // Rises during the first half of the effect with a base alpha of 20,
                            // and falls during the second half with a base of 0, using 1 -
                            // progress.
                            if (progress >= .5f) {
                                /* 1 -> 0 */
                                interpolation = clickEffect.interpolator.getInterpolation(1 - progress);
                                alpha = 0;
                            } else {
                                // 0 -> 1
                                interpolation = clickEffect.interpolator.getInterpolation(progress);
                                alpha = 20;
                            }

                            // With an interpolation of 0.5 in the first half, alpha is 40 * 0.5 +
                            // 20 = 40; the result is clamped to 0..60.
                            alpha = (int) (40f * interpolation + alpha);
                            if (alpha < 0) {
                                alpha = 0;
                            }
                            if (alpha > 60) {
                                alpha = 60;
                            }

                            // MULTIPLY with a translucent black darkens the second copy of the
                            // bitmap drawn over the plain one, giving a pressed shade.
                            PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(Color.argb((int) alpha, 0, 0, 0), PorterDuff.Mode.MULTIPLY);
                            animationPaint.setColorFilter(porterDuffColorFilter);

                            // Shrinks the tile by up to 10 percent; an interpolation of 0.5 gives
                            // a scale of 0.95.
                            float scale = 1.0f - 0.1f * interpolation;
                            float maxScale = 1.0f;
                            if (scale > maxScale) {
                                scale = maxScale;
                            }
                            // Dividing by scale cancels the canvas scale for the anchor, and the
                            // second term shifts the position by half the size change.
                            float adaptiveX = clickEffect.centerX / scale - (bitmap.getWidth() * scale - bitmap.getWidth()) / 2;
                            float adaptiveY = clickEffect.centerY / scale - (bitmap.getHeight() * scale - bitmap.getHeight()) / 2;

                            int saveCount = canvas.save();
                            canvas.scale(scale, scale);
                            canvas.drawBitmap(bitmap, adaptiveX, adaptiveY, bitmapPaint);
                            canvas.drawBitmap(bitmap, adaptiveX, adaptiveY, animationPaint);
                            canvas.restoreToCount(saveCount);

                            // Once the effect has fully faded, the tile returns to normal drawing
                            // and the frame rate drops back from the 40 set by setClickAnimation.
                            if (progress > 1.0f && alpha == 0 && scale == 1.0f) {
                                clickEffect = null;
                                tile.animating = false;
                                setFPS(10);
                            }
                        }
                    } else {
                        canvas.drawBitmap(bitmap, left, top, paint);
                    }
                }

                if (tile.levelText != null) {
                    if (levelBadgeBitmap != null) {

                        String levelText = tile.levelText;
                        // Level text is sized to 40 percent of the badge height.
                        int levelTextSize = (int) (levelBadgeBitmap.getHeight() / 2.5d);
                        levelTextPaint.setTextSize(levelTextSize);
                        levelTextPaint.setColor(getContext().getResources().getColor(R.color.TextColorVillageLevelBadge));
                        float levelTextWidth = levelTextPaint.measureText(levelText);

                        float dxPixels = tile.badgeX;
                        float dyPixels = tile.badgeY;
                        int levelBadgeWidth = levelBadgeBitmap.getWidth();
                        int levelBadgeHeight = levelBadgeBitmap.getHeight();
                        // Centers the badge on the footprint plus badgeX and aligns its bottom to
                        // the footprint bottom plus badgeY; with posX 100, width 200, badgeX 10
                        // and badge width 40, left is 100 + 100 + 10 - 20 = 190.
                        float left = (tile.posX + tile.footprintWidth / 2 + dxPixels) - levelBadgeWidth / 2;
                        float top = tile.posY + tile.footprintHeight + dyPixels - levelBadgeHeight;
                        canvas.drawBitmap(levelBadgeBitmap, left, top, bitmapPaint);


                        float dx = ScreenUtils.dpToPx(0.5f, getContext());
                        float dy = -ScreenUtils.dpToPx(0.2f, getContext());
                        // Centers the text in the badge, with a small dp nudge right and up.
                        canvas.drawText(levelText, (left + levelBadgeWidth / 2 - levelTextWidth / 2f) + dx, (top + levelBadgeHeight / 2 + levelTextSize / 2) + dy, levelTextPaint);
                    }
                }
            }
        }

        if (overlays != null) {
            for (FrameListener tile : overlays) {
                // The cast holds because createOverlays only puts AnimationFrame objects in the
                // list.
                AnimationFrame aTile = (AnimationFrame) tile;
                Bitmap bitmap = aTile.bitmap;
                if (aTile.srcRect == null) {
                    aTile.srcRect = new Rect();
                }

                // Selects the current frame's square in the strip; frame 3 of 64-pixel frames
                // reads x 192 to 256.
                aTile.srcRect.left = aTile.currentFrame * aTile.frameWidth;
                aTile.srcRect.top = 0;
                aTile.srcRect.right = aTile.srcRect.left + aTile.frameWidth;
                aTile.srcRect.bottom = aTile.frameHeight;

                // Destination is built once at the overlay's scaled position with the frame size
                // and reused on later frames.
                if (aTile.dstRect == null) {
                    aTile.dstRect = new Rect(aTile.x, aTile.y, aTile.x + aTile.frameWidth, aTile.y + aTile.frameHeight);
                }
                canvas.drawBitmap(bitmap, aTile.srcRect, aTile.dstRect, bitmapPaint);
            }
        }

        if (timers != null && timers.size() > 0) {
            // Iterates a copy so the timer list can change during drawing.
            for (VillageTimer timer : new LinkedList<>(timers)) {
                int padding = VillageTimer.PADDING;
                Bitmap timerBitmap = timer.type.getIcon(getContext());
                int height = timerBitmap.getHeight();
                float textYPadding = 0.85f;
                // Text is 85 percent of the icon height, truncated, so a 40-pixel icon gives
                // 34-pixel text.
                int textSize = (int) (height * textYPadding);
                timerTextPaint.setTextSize(textSize);
                timerTextPaint.setColor(timer.type.getColor());
                String timeText = timer.timeText;
                float timeTextWidth = timerTextPaint.measureText(timeText);
                // Since textSize is the icon height times 0.85 truncated, this is true for every
                // icon at least one pixel high.
                boolean textExceedsImageHeight = timerBitmap.getHeight() > textSize;
                // Centers the time text, not the icon, over the building; the icon sits at leftX
                // and the text follows after the icon and the padding.
                float leftX = timer.buildingWidth / 2f - timeTextWidth / 2f + timer.leftX;
                float topY = timer.bottomY - timerBitmap.getHeight();
                float timerTextX = leftX + timerBitmap.getWidth() + padding;
                float timerTextY = textSize / 2.5f + (timerBitmap.getHeight() / 2 + topY);

                // the background box fits the larger of icon and text
                float backgroundBoxHeight = (textExceedsImageHeight ? timerBitmap.getHeight() : textSize) + padding * 2;
                // Research timers go on a second row below the building timer: with padding 4 and
                // a 40-pixel icon, the box is 48 high and the row moves down 48 + 2 = 50.
                if (timer.type == VillageTimer.Type.RESEARCH) {
                    float secondRowYOffset = padding / 2;
                    topY = topY + backgroundBoxHeight + secondRowYOffset;
                    timerTextY = timerTextY + backgroundBoxHeight + secondRowYOffset;
                }

                float backgroundLeft = leftX - padding;
                float backgroundTop = textExceedsImageHeight ? topY - padding : timerTextY - textSize - padding;
                float backgroundRight = timerTextX + timeTextWidth + padding;
                float backgroundBottom = backgroundTop + backgroundBoxHeight;

                canvas.drawRect(backgroundLeft, backgroundTop, backgroundRight, backgroundBottom, timerBackgroundPaint);
                canvas.drawBitmap(timerBitmap, leftX, topY, bitmapPaint);

                canvas.drawText(timeText, timerTextX, timerTextY, timerTextPaint);
            }
        }
    }

    @Override
    public int getHeightInPoints() {
        throw new UnsupportedOperationException("The village is not isometric");
    }

    @Override
    public int getWidthInPoints() {
        throw new UnsupportedOperationException("The village is not isometric");
    }

    @Override
    public void init() {
        getHolder().addCallback(this);
        // RGB_565 has no alpha channel and uses 2 bytes per pixel.
        getHolder().setFormat(PixelFormat.RGB_565);

        touchHandler = new MapTouchHandler(getContext(), true);
        touchHandler.view = this;
        mapWidth = tileHeight2;
        mapHeight = tileWidth2;
        zoomScale = 1.0f;
        scroller = new MapViewport(this);
        boolean tablet = ScreenUtils.isTablet(getContext());

        float maxZoomFactor = tablet ? 1.7f : 2.5f;
        float minZoomFactor = tablet ? 1.1f : 1.2f;

        zoom = new MapZoomer(this, mapWidth, mapHeight, true, 0, minZoomFactor, maxZoomFactor);
        zoom.listener = this;

        drawing = false;
        bitmapCache = AppUtils.getBitmapCache();

        // PADDING is static, so this dimension value applies to every VillageTimer.
        VillageTimer.PADDING = getResources().getDimensionPixelOffset(R.dimen.village_timer_padding);
        timers = new CopyOnWriteArrayList<>();
        timerHandler = new Handler();
        // Runs on the handler's thread every 1000 ms and always reposts itself, even when no
        // timers remain. Each tick takes one second off every timer and refreshes the text of
        // those still running. It removes finished ones and calls the listener once per tick in
        // which any timer finished, however many did.
        timerTask = new Runnable() {
            public void run() {
                if (timers.size() > 0) {
                    if (timers != null && timers.size() > 0) {
                        List<VillageTimer> finishedTimers = null;
                        for (VillageTimer timer : timers) {
                            timer.remainingSeconds = timer.remainingSeconds - 1;
                            if (timer.remainingSeconds <= 0) {
                                if (finishedTimers == null) {
                                    finishedTimers = new LinkedList<>();
                                }
                                finishedTimers.add(timer);
                            } else {
                                timer.timeText = TimeFormatter.formatDuration(1000 * timer.remainingSeconds, true);
                            }
                        }

                        if (finishedTimers != null) {
                            timers.removeAll(finishedTimers);
                            if (timerFinishedListener != null) {
                                timerFinishedListener.onTimerFinished();
                            }
                        }
                    }

                    // Requests a redraw only while timers exist, so countdown text updates on
                    // screen.
                    ViewCompat.postInvalidateOnAnimation(IsometricVillageView.this);
                }
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.post(timerTask);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);

        timerTextPaint = new Paint();
        timerTextPaint.setAntiAlias(true);
        timerTextPaint.setTextSize(8.0f);
        timerTextPaint.setStyle(Paint.Style.FILL);
        timerTextPaint.setColor(Color.YELLOW);

        timerBackgroundPaint = new Paint();
        timerBackgroundPaint.setStyle(Paint.Style.FILL);
        // Black at 0xb3, about 70 percent opacity, behind timer icon and text.
        timerBackgroundPaint.setColor(0xb3000000);

        levelTextPaint = new Paint();
        levelTextPaint.setAntiAlias(true);
        levelTextPaint.setTextSize(8.0f);
        levelTextPaint.setStyle(Paint.Style.FILL);
        levelTextPaint.setColor(Color.BLACK);

        animationPaint = new Paint();
        animationPaint.setAntiAlias(true);
        animationPaint.setFilterBitmap(true);
    }

    @Override
    public Bitmap decodeBitmap(String name, boolean clearCache, boolean auto) {
        Bitmap bitmap = null;
        if (clearCache) {
            bitmapCache.remove(name);
        } else {
            bitmap = bitmapCache.get(name);
        }

        if (bitmap == null) {
            try {
                if (auto) {
                    bitmap = BitmapUtils.loadBitmap(name, decodeSize, bitmapCache, false);
                } else {
                    bitmap = BitmapUtils.loadBitmap(name, decodeSize, bitmapCache, false);
                }
                if (bitmap != null) {
                    bitmapCache.put(name, bitmap);
                }
            } catch (IOException ex) {
                Log.e("VillageView", "Could not decode drawable", ex);
            }
        }
        return bitmap;
    }

    @Override
    public int getAssetType() {
        return 7;
    }

    @Override
    public void onPointSelected(PointF point) {
        findTappableTileAsync(point, new OnTapCallback() {
            @Override
            public void onTap(Object object, PointF point) {
                VillageTile tile = (VillageTile) object;
                if (tile != null && !tile.notClickable) {
                    VillageTile villageTile = tile;
                    if (tileTapListener != null) {
                        setClickAnimation(villageTile);
                        ((VillageFragment) tileTapListener).onBuildingTap(villageTile.buildingTypeId);
                    }
                }
            }
        });
    }

    @Override
    public void onScrolled(float distanceX, float distanceY) {
        // EMPTY
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // EMPTY
    }

    @Override
    public void refreshTiles() {
        if (timers != null) {
            timers.clear();
        }

        if (levelBadgeBitmap == null || badgeIsCompact != isCompactScreen) {
            int resourceId = isCompactScreen ? R.drawable.village_level_badge_80percent : R.drawable.village_level_badge;
            BitmapFactory.Options options = null;
            // Above 320 dpi the resource is decoded without density scaling, so it keeps its
            // stored pixel size.
            if (ScreenUtils.getDensityDpi() > 320) {
                options = new BitmapFactory.Options();
                options.inScaled = false;
            }
            levelBadgeBitmap = BitmapFactory.decodeResource(getContext().getResources(), resourceId, options);
            badgeIsCompact = isCompactScreen;
        }

        tiles = createTiles();
        overlays = createOverlays();
    }

    /**
     * Raises the frame rate for the press effect, restarts it from the current time and marks only
     * this tile as animating; drawTiles resets the rate to 10 when the effect ends.
     */
    public void setClickAnimation(VillageTile tile) {
        setFPS(40);
        clickEffect = new ClickEffect(tile.posX, tile.posY, SystemClock.elapsedRealtime());
        if (tiles != null) {
            for (VillageTile other : tiles) {
                other.animating = false;
            }
        }
        tile.animating = true;
    }

    /**
     * Only stores the records; tiles are built from them when refreshTiles runs.
     */
    public void setVillageTiles(VillageEntity.BuildingsItem[] buildings) {
        this.buildings = buildings;
        drawing = true;
    }

    public void setVillageAnimations(VillageEntity.AnimationsItem[] animations) {
        this.animations = animations;
    }

    public void setOnVillageTimerFinishedListener(VillageTimerFinishedListener listener) {
        this.timerFinishedListener = listener;
    }

    public interface VillageTimerFinishedListener {
        void onTimerFinished();
    }

    /**
     * Countdown shown above a building. The one-second tick in init updates remainingSeconds and
     * timeText, and drawTiles reads the position fields set by createTimer.
     */
    public static class VillageTimer {
        public static int PADDING = 4;
        public Type type;
        public String timeText;
        public float bottomY;
        public float leftX;
        public float buildingWidth;
        public long remainingSeconds;

        public enum Type {
            BUILDING(R.drawable.timer_building, 0xFFFFFF00),
            RESEARCH(R.drawable.timer_research, 0xFFFFAC3F);

            private int iconResId;
            private int color;
            private Bitmap icon;

            Type(int iconResId, int color) {
                this.iconResId = iconResId;
                this.color = color;
            }

            public int getColor() {
                return color;
            }

            /**
             * Decodes the icon on first use and keeps it in the enum constant, so every view
             * shares one bitmap, decoded with the first context passed in.
             */
            public Bitmap getIcon(Context context) {
                if (icon == null) {
                    BitmapFactory.Options options = null;
                    if (ScreenUtils.getDensityDpi() > 320) {
                        options = new BitmapFactory.Options();
                        options.inScaled = false;
                    }
                    icon = BitmapFactory.decodeResource(context.getResources(), iconResId, options);
                }
                return icon;
            }
        }

        public VillageTimer(Type type) {
            this.type = type;
        }
    }
}
