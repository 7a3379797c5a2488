/*
 * Finds, on a background thread, which map blocks cover a viewport rectangle, then decides on the
 * UI thread which to load. doInBackground turns the rectangle's corners into BlockCorner blocks
 * and sweeps two diagonal strips offset by one block. onPostExecute keeps in-grid ids and drops
 * results from an older map load. It then reconciles the ids with the view's pending blocks and
 * either detaches, reuses loaded blocks or starts a GlobalMapLoadService load.
 */
package app.client.android.common.custom.view.globalmap.blocks;

import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import l.a.a.a.r.a.mapCallbacks.ForwardingCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;

public class BlockLoader extends AsyncTask<Rect, Void, Set<BlockPosition>> {
        /**
         * Compared with the view's lastLoadTime when results arrive; a mismatch discards them.
         */
        public long mapVersion;
        public long delayMillis;
        public interface Callback {
        }
        public Callback callback;

        public BlockLoader(long mapVersion, Callback callback, long delayMillis)
        {
            this.callback = callback;
            this.mapVersion = mapVersion;
            this.delayMillis = delayMillis;
        }

        /**
         * True when second lies on the x+1, y+1 line through first, the direction in which
         * collectBlocks fills each row.
         */
        public final boolean sameDiagonal(BlockPosition first, BlockPosition second) {
            return (second.x - first.x) == (second.y - first.y);
        }

        public final Set<BlockPosition> collectBlocks(BlockPosition left, BlockPosition right, BlockPosition bottom)
        {
            Set<BlockPosition> blocks = new HashSet<BlockPosition>();
            int startX = left.x;
            int startY = left.y;

            int endY = bottom.y;
            int endX = bottom.x;

            // Example: left (10,10), right x 12 and bottom (11,9) give w=3, with rows
            // (10,10)-(12,12) and (11,9)-(13,11). Start (12,8) passes bottom.x, giving six blocks.
            int w = right.x - startX + 1;

            // Row starts move along x+1, y-1. A bottom left of or above the first start yields an
            // empty set.
            while (startX <= endX && startY >= endY) {
                int stopX = startX + w - 1;
                int stopY = startY + w - 1;

                Set<BlockPosition> temp = new HashSet<BlockPosition>();

                for (int x = startX, y = startY; x <= stopX && y <= stopY; x++, y++) {
                    BlockPosition bp = new BlockPosition(x, y);
                    temp.add(bp);
                }

                blocks.addAll(temp);

                startX++;
                startY--;
            }
            return blocks;
        }

        public final BlockPosition clampToEdge(BlockPosition topRight, BlockCorner bottomLeft)
        {
            BlockPosition corner = bottomLeft.block;
            // Tests whether corner lies on the x+1, y-1 line through topRight, the line that rows
            // start along; if not, it moves one block via nextBlock.
            boolean sameDiagonal = topRight.x - corner.x == corner.y - topRight.y;
            if (sameDiagonal) {
                return corner;
            } else {
                return nextBlock(bottomLeft);
            }
        }

        public final BlockPosition stepHorizontal(BlockCorner corner)
        {
            int x = corner.block.x;
            int y = corner.block.y;
            if (corner.sides.contains(3)) {
                y--;
            } else {
                x++;
            }
            return new BlockPosition(x, y);
        }

        public final BlockPosition nextBlock(BlockCorner blockCorner)
        {
            // Quadrant 2 steps x-1, quadrant 1 steps y+1, quadrant 3 steps y-1 and the rest step
            // x+1. Example: sides {4} moves (5,5) to (6,5).
            if (blockCorner.sides.contains(1) || blockCorner.isLeft()) {
                return stepVertical(blockCorner);
            } else {
                return stepHorizontal(blockCorner);
            }
        }

        public final BlockPosition stepVertical(BlockCorner corner)
        {
            int x = corner.block.x;
            int y = corner.block.y;
            if (corner.isLeft()) {
                x--;
            } else {
                y++;
            }
            return new BlockPosition(x, y);
        }

        @Override
        public Set<BlockPosition> doInBackground(final Rect... params) {

            // An interrupted sleep is only logged, and the search still runs.
            if (delayMillis > 0) {
                try
                {
                    Thread.sleep(this.delayMillis);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }

            Set<BlockPosition> blocks = new HashSet<BlockPosition>();

            if (isCancelled()) {
                return blocks;
            }

            // Exactly one rectangle is required; any other count returns an empty set.
            if(params.length != 1) {
                // nothing to do here
                return blocks;
            }

            for (Rect viewPort : params) {
                // The upper-left pixel gives top, upper-right gives right, lower-left gives left
                // and lower-right gives bottom.
                BlockCorner top = new BlockCorner(viewPort.left, viewPort.top);
                BlockCorner right = new BlockCorner(viewPort.right, viewPort.top);
                BlockCorner left = new BlockCorner(viewPort.left, viewPort.bottom);
                BlockCorner bottom = new BlockCorner(viewPort.right, viewPort.bottom);

                BlockPosition topBlock = top.block;
                BlockPosition endLeft = right.block;

                // Only the x of endLeft sets the strip width, so an off-diagonal right block is
                // replaced by its neighbour.
                if (!sameDiagonal(topBlock, endLeft)) {
                    endLeft = nextBlock(right);
                }

                BlockPosition startBottom = clampToEdge(topBlock, left);
                clampToEdge(endLeft, bottom);

                Set<BlockPosition> leftBlocks = collectBlocks(topBlock, endLeft, startBottom);

                // A cancel here returns before any strip is added.
                if (isCancelled()) {
                    return blocks;
                }

                blocks.addAll(leftBlocks);

                BlockPosition topSecondaryBlock;

                // The second strip starts one block from top, by the same rule as nextBlock.
                if (top.sides.contains(1) || top.isLeft()) {
                    topSecondaryBlock = stepVertical(top);
                } else {
                    topSecondaryBlock = stepHorizontal(top);
                }

                BlockPosition secondEndLeft = right.block;
                if (!sameDiagonal(topSecondaryBlock, secondEndLeft)) {
                    secondEndLeft = nextBlock(right);
                }

                BlockPosition secondStartBottom = clampToEdge(topSecondaryBlock, left);
                clampToEdge(secondEndLeft, bottom);

                Set<BlockPosition> rightBlocks = collectBlocks(topSecondaryBlock, secondEndLeft, secondStartBottom);

                blocks.addAll(rightBlocks);
            }

            return blocks;
        }

        @Override
        public void onPostExecute(Set<BlockPosition> set) {
            super.onPostExecute(set);

            if(callback != null) {
                Set<Integer> updated = new HashSet<Integer>();
                for (BlockPosition bp : set) {
                    // Negative ids mark positions outside the 101 x 101 grid and are never
                    // requested.
                    if (bp.id < 0) {
                        continue;
                    }
                    updated.add(bp.id);
                }

                // callback must be the IsometricGlobalMapView and its blocksLoader the
                // GlobalMapFragment, or these casts throw.
                IsometricGlobalMapView view = (IsometricGlobalMapView) callback;

                // A result from a load other than the view's latest, or with no loader attached,
                // is dropped.
                if((mapVersion != view.lastLoadTime) || view.blocksLoader == null) {
                    return;
                }

                if (view.pendingBlocks != null) {
                    Iterator<GlobalMapEntity.BlocksItem> iterator = view.pendingBlocks.iterator();
                    while (iterator.hasNext()) {
                        int id = iterator.next().getId();
                        // Pending blocks still in view are kept and, unless forceReload is set,
                        // not requested again. Pending blocks out of view are unmarked.
                        if (updated.contains(id)) {
                            if (!view.forceReload)
                                updated.remove(id);
                        } else {
                            // unmark block
                            iterator.remove();
                        }
                    }
                }

                boolean forceReload = view.forceReload;
                GlobalMapFragment fragment = (GlobalMapFragment) view.blocksLoader;
                if (updated.isEmpty()) {
                    fragment.detachLoader();
                } else {
                    Set<Integer> requested = fragment.requestedBlockIds;
                    // The same blocks were already requested: reuse what is loaded
                    if (requested != null && !forceReload && requested.equals(updated)) {
                        // With the same id set and no forced reload, the fragment's loaded blocks
                        // are pushed to the view again instead of making a new request.
                        fragment.globalMapView.setNewBlocks(fragment.blocks);
                        if (!fragment.isLoading()) {
                            fragment.detachLoader();
                        }
                    } else {
                        // The set is recorded before the load starts, so a repeat of the same
                        // viewport takes the reuse branch.
                        fragment.requestedBlockIds = updated;
                        Log.d("GlobalMapView", "loading blocks: " + updated);
                        fragment.prepareAd();
                        HoldingsController controller = fragment.controller;
                        AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                                new ForwardingCallback(controller, controller.callback)).load(updated);
                    }
                }
            }
        }
    }
