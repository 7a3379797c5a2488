/*
 * Static helpers shared across the client. They build ButtonDialog and NumberPickerDialog
 * fragments from argument Bundles, map screen and dialog classes to new controller instances, turn
 * flash animation symbols into sprite trees and players, and keep process-wide state in public
 * static fields. Most dialog builders fill a Bundle with text keys, pass it through
 * putDialogDefaults for the title, icon and button flags of a preset, and hand it to createDialog
 * with the listener. createController and createDialogController first honour a @ControllerForked
 * annotation once remote config is loaded, then fall back to exact-class tables. loadEvents must
 * run before trackAchievement or collectCompletedEvents can find anything, and setTrackingExtras
 * supplies the keys the chat lookups compare against.
 */
package app.animation.flash;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.auth.provider.AuthProvider;
import app.bitmap.BitmapLoader;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.NumberPickerDialog;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import app.util.BundleFactory;
import support.enums.unboxing.EnumUnboxing;
import com.google.gson.Gson;
import game.client.app.core.common.utils.DialogUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.animation.flashanimation.FLALayer;
import org.pelrirel.android.v6.animation.flashanimation.FLASymbol;
import org.pelrirel.android.v6.animation.flashanimation.FLATimeline;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import app.ui.controller.ViewController;
import app.spy.PlayerEspionageController;
import app.spy.SendSpiesAction;
import l.a.a.a.r.a.i0.familytree.RelativesSectionController;
import app.meldenor.governor.FamilyTreeScreen;
import app.mvc.service.callback.MapSearchHolder;
import premium.callback.CasketCallbackGroup;
import app.barracks.disband.BarracksHomeFragment;
import app.barracks.disband.BarracksRecruitUnitFragment;
import app.barracks.disband.BarracksUpgradeUnitFragment;
import app.barracks.disband.DisbandFragment;
import app.build.screen.AllConstructionsFragment;
import app.build.screen.EconomyBuildFragment;
import app.build.screen.EconomyResearchesFragment;
import app.build.screen.MilitaryConstructionsFragment;
import app.build.screen.MilitaryResearchesFragment;
import app.build.screen.MilitaryUniversityFragment;
import app.build.screen.TownHallHomeFragment;
import app.build.screen.UniversityFragment;
import app.login.ui.RealmOverFragment;
import app.login.ui.ForgotPasswordFragment;
import app.login.ui.LanguageFragment;
import app.login.ui.LoginFragment;
import app.map.search.IndependentCitiesFragment;
import app.map.search.MapSearchTradePostsFragment;
import app.map.search.ResourceDepotsFragment;
import app.premium.diamonds.PremiumHomeFragment;
import app.premium.diamonds.ResourceCasketsFragment;
import app.premium.diamonds.TenHoursIncomeFragment;
import app.premium.diamonds.VacationModeFragment;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.view.lannetra.AbstractActOfRulingTabView;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexCurrentHoldingsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;
import org.pelrirel.android.v6.mvc.view.crafting.RelicsTabView;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import app.auth.empty.EmptyAuthProvider;
import app.auth.facebook.FacebookAuthProvider;
import app.auth.noop.NoOpAuthProvider;
import app.auth.weak.WeakActivityAuthProvider;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.VillageHoldingsDialog;
import app.bitmap.DpiResolver;
import app.handler.TypedHandler;
import app.handler.type10.Type10Handler;
import app.handler.type11.Type11Handler;
import app.handler.type13.Type13Handler;
import app.handler.type16.Type16Handler;
import app.handler.type17.Type17Handler;
import app.handler.type19.Type19Handler;
import app.handler.type19.Type28Handler;
import app.handler.type22.Type22Handler;
import app.handler.type25.Type25Handler;
import app.handler.type26.Type26Handler;
import app.handler.type4.Type4Handler;
import app.handler.type5.Type5Handler;
import app.handler.type7.Type7Handler;
import app.handler.type9.Type9Handler;
import app.ui.controller.BaseController;
import app.build.callbacks.EmptyBuildScreenCallback;
import l.a.a.a.r.a.mapCallbacks.ParentController;
import app.alliance.callbacks2.AllianceController;
import app.map.holding.HoldingDialogAction;
import app.map.found.FoundBaseScreen;
import app.service.callbacks.ForwarderOwnerBase;
import app.service.callbacks.NeutralCastleController;
import app.service.callbacks.SecondaryOwnerBase;
import app.service.callbacks.TertiaryOwnerBase;
import l.a.a.a.r.a.n0.destroy.DestroyPointLoader;
import app.ui.callback.map.MapController;
import app.ui.callback.misc.TributeController;
import app.callbacks.GameMenuController;
import premium.callback.PremiumActelService;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.cydenex.CydeNexParent;
import app.client.game.ui.screens.controller.settings.SettingsScreen;
import app.ui.list.ListContract;
import app.build.screen.BuildPricesDialog;
import globalmap.view.WorldBossMapDialog;
import map.allyenemy.holding.AllyEnemyHoldingActionsDialog;
import map.allyenemy.holding.AllyEnemyHoldingDialog;
import map.destroy.DestroyColonyFragment;
import map.destroy.DestroyCommercialPointFragment;
import map.destroy.DestroyMilitaryPointFragment;
import map.destroy.DestroyRallyPointFragment;
import l.a.a.a.r.c.c1.found.FoundOptionsDialog;
import app.map.alliance.possessions.BarbarianCampDialog;
import app.map.alliance.possessions.NeutralCastleDialog;
import app.map.alliance.possessions.NpcHoldingDialog;
import app.map.alliance.possessions.RallyPointDialog;
import map.holding.dialog.MyHoldingDialog;
import map.holding.dialog.UnderConstructionDialog;
import app.map.terrain.TerrainDialog;
import app.map.vassal.AllyVassalDialog;
import app.map.vassal.EnemyVassalDialog;
import app.map.vassal.MyVassalDialog;
import app.premium.offer.dialog.DynamicOfferDialog;
import app.premium.offer.dialog.SpecialOfferDialog;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import app.ratedialog.RateUsDialog;
import app.obviria.ui.CydeNexDialog;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import app.auth.util.SessionUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import cz.msebera.android.httpclient.impl.client.BasicCookieStore;
import java.util.LinkedList;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import app.ui.helpers.DeviceInfo;
import app.ui.helpers.TimeFormatter;
import app.evderix.GreatManItemCallback;
import app.evderix.EvderixModule;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople.CreateGreatManAsyncService;
import org.pelrirel.android.v6.mvc.service.wizzo.WizzoService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.json.JSONObject;
import sdk.wappier.com.Wappier;

public class AppUtils {
    /**
     * Gate read by sendTrackedEvents: tracked events go to WizzoService only while it is true.
     * This class reads it but never assigns it.
     */
    public static boolean dialogShowing;
    /**
     * Achievement events from the last loadEvents call, keyed by their sub-type, where
     * trackAchievement looks ids up. loadEvents resets it to null first and creates it only when
     * an ACHIEVEMENT event arrives, so null means none were loaded.
     */
    public static SparseArray<EventEntity.Event> eventsById;
    /**
     * Every non-achievement event from the last loadEvents call, keyed by name, with a later event
     * of the same name replacing an earlier one. collectCompletedEvents removes an entry when it
     * reports it, so each named event is reported at most once per load.
     */
    public static HashMap<String, EventEntity.Event> eventsByName;
    /**
     * Per-LoginType cache filled lazily by getLoginHandler. It is created on first use, and a type
     * whose ordinal has no provider is stored with a null value.
     */
    public static Map<UserSingleton.LoginType, AuthProvider> loginHandlers;
    public static String[] stringArray;
    public static boolean flagTwo;
    /**
     * Chat key taken from map key "3" by setTrackingExtras. getLastReadChat accepts a saved key
     * equal to it, and getLastReadChatIndex reports it as index 2.
     */
    public static String extraThree;
    public static boolean flagThree;
    /**
     * Chat key from map key "1". getLastReadChat returns it when the saved key matches none of the
     * three, and it maps to index 0.
     */
    public static String extraOne;
    /**
     * In-memory copy of the "last_read_chat" preference. getLastReadChat reloads it whenever it is
     * null or empty, and only setTrackingExtras(null) resets it to null.
     */
    public static String buttonKey;
    /**
     * Chat key from map key "2". getLastReadChatIndex reports a matching saved key as index 1.
     */
    public static String extraTwo;
    public static boolean flagFour;
    /**
     * Whether the alliance exchange opens the gold exchange instead of its own special screen.
     */
    public static boolean goldExchangeEnabled;
    /**
     * Whether the village chat can be shown to the player.
     */
    public static boolean chatAvailable;
    /**
     * Relics gathered by mergeRelics across calls. It is null until the first holder is adopted
     * and goes back to null when mergeRelics receives null.
     */
    public static VillageEntity.Relics relics;
    /**
     * Gson built by DialogUtils.createGson on the first getCachedHelper call and reused
     * afterwards.
     */
    public static Gson cachedHelper;
    /**
     * Main expansion zip opened by getMainZipFile. It is volatile so that the unlocked null check
     * there sees the instance only after the locking thread has fully assigned it.
     */
    public static volatile ZipResourceFile imageLoader;
    public static SparseArray<Long> timestampsById;
    /**
     * loadEvents stores the event entity's server date string here. A failed WizzoService call in
     * sendTrackedEvents sets it back to null.
     */
    public static String campaignName;

    /**
     * Builds a check-box dialog. The check-box label and the enabled flag travel in the Bundle for
     * ButtonDialog to read, and positiveButtonText is stored under the neutral-button text key.
     * Preset 7 is applied through putDialogDefaults after these keys are put, so a key written
     * both here and by the preset's case ends with the preset's value.
     */
    public static ButtonDialog showCheckBoxDialog(final String titleText, final String message, final String checkBoxText, final String positiveButtonText, final boolean positiveButton, final ButtonDialog.ButtonListener listener) {
        final Bundle args = new Bundle();
        args.putString("title_txt", titleText);
        args.putString("msg_txt", message);
        args.putString("neutral_btn_txt", positiveButtonText);
        args.putString("check_box_text", checkBoxText);
        args.putBoolean("button_enabled", positiveButton);
        putDialogDefaults(7, args);
        return createDialog(args, listener);
    }

    /**
     * Resolves the title from string resources through the PelriRelV6App singleton, which must
     * already be set, then defers to showPickerDialog. The button text stays a resource id.
     */
    public static NumberPickerDialog showPickerDialogById(final int titleRid, final int buttonTextRid, final PickerDialogValue[] values, final int selectedPickerPosition, final ButtonDialog.ButtonListener pickerDialogListener) {
        final PelriRelV6App app = PelriRelV6App.instance;
        final String title = app.getString(titleRid);
        return showPickerDialog(title, buttonTextRid, values, selectedPickerPosition, pickerDialogListener);
    }

    public static NumberPickerDialog showPickerDialog(final String title, final int buttonTextRid, final PickerDialogValue[] values, final int selectedPickerPosition, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = BundleFactory.withString("title_txt", title);
        bundle.putParcelableArray("values", values);
        bundle.putInt("positive_bnt_txt_id", buttonTextRid);
        bundle.putInt("layout_r_id", R.layout.dialog_picker_layout);
        bundle.putInt("selectedPosition", selectedPickerPosition);
        bundle.putBoolean("positive_bnt", true);
        return createDialogFragmentWithListener(NumberPickerDialog.class, bundle, listener);
    }

    /**
     * Confirmation dialog with title and message strings and preset 9, built through
     * newTitledDialog. showInfoDialog below differs only by using preset 8.
     */
    public static ButtonDialog showConfirmDialog(final String title, final String message, final ButtonDialog.ButtonListener listener) {
        return newTitledDialog(9, title, message, listener);
    }

    public static ButtonDialog showInfoDialog(final String title, final String message, final ButtonDialog.ButtonListener listener) {
        return newTitledDialog(8, title, message, listener);
    }

    /**
     * -1 is the "leave out" value for each resource id, so a caller passes -1 to omit a button or
     * the icon, and ButtonDialog then uses whatever the preset or its own defaults give. A null or
     * empty title is skipped. A message is skipped only when null, so an empty message string is
     * still stored. Preset 6 is applied last.
     */
    public static ButtonDialog showIconDialog(final String title, @DrawableRes final int iconRid, final String message, @StringRes final int positiveButtonRid, @StringRes final int negativeButtonRid, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = new Bundle();
        if (title != null && title.length() != 0) {
            bundle.putString("title_txt", title);
        }
        if (message != null) {
            bundle.putString("msg_txt", message);
        }
        if (positiveButtonRid != -1) {
            bundle.putInt("positive_bnt_txt_id", positiveButtonRid);
        }
        if (negativeButtonRid != -1) {
            bundle.putInt("negative_btn_txt_id", negativeButtonRid);
        }
        if (iconRid != -1) {
            bundle.putInt("icon_r_id", iconRid);
        }
        putDialogDefaults(6, bundle);
        return createDialog(bundle, listener);
    }

    public static ButtonDialog showLayoutDialog(final String title, final String message, final int layoutRid, final int positiveButtonRid, final int negativeButtonRid, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = new Bundle();
        if (title != null && title.length() != 0) {
            bundle.putString("title_txt", title);
        }
        if (positiveButtonRid != -1) {
            bundle.putInt("positive_bnt_txt_id", positiveButtonRid);
        }
        if (negativeButtonRid != -1) {
            bundle.putInt("negative_btn_txt_id", negativeButtonRid);
        }
        // The button ids are dropped only at -1, but the layout id is kept only when positive, so
        // 0 or -1 both leave the default layout. Example: layoutRid 0 and positiveButtonRid 0
        // store a positive button text id of 0 but no layout id.
        if (layoutRid > 0) {
            bundle.putInt("layout_r_id", layoutRid);
        }
        putDialogDefaults(6, bundle);
        return createDialog(bundle, listener);
    }

    /**
     * All four resource ids are stored unconditionally and no preset is applied, so the title,
     * icon and single positive button come only from the arguments. Passing 0 stores 0 rather than
     * omitting the key.
     */
    public static ButtonDialog createMessageDialog(@StringRes final int titleRid, @StringRes final int messageRid, @StringRes final int positiveButtonRid, @DrawableRes final int iconRid, final ButtonDialog.ButtonListener listener) {
        final Bundle bundle = new Bundle();
        bundle.putInt("title_txt_id", titleRid);
        bundle.putInt("msg_txt_id", messageRid);
        bundle.putInt("positive_bnt_txt_id", positiveButtonRid);
        bundle.putInt("icon_r_id", iconRid);
        bundle.putBoolean("positive_bnt", true);
        return createDialog(bundle, listener);
    }

    /**
     * Delegates to BitmapLoader with the unit image path pattern, which has two %s slots, and the
     * index string. How the pattern is filled is up to BitmapLoader.
     */
    public static Bitmap loadUnitImage(final String index) {
        return BitmapLoader.loadBitmap(index, "units/%simg_i%s.png", false);
    }

    // Builds the sprite tree of the named symbol; single-frame children are also collected into normalBMPs.
    public static FLASprite buildSymbolTree(final String name, final FLAAnimationEntity animationEntity, final FLASprite parent, final FLATimeline timeline, final ArrayList<FLASprite> normalBMPs) {
        // Case-insensitive linear search over the symbols. The first symbol whose name matches
        // wins, so duplicate names resolve to the lowest index. With no match the sprite is still
        // created but gets no children.
        FLASymbol symbol = null;
        for (int i = 0; i < animationEntity.getSymbolCount(); ++i) {
            final FLASymbol candidate = animationEntity.getSymbol(i);
            if (candidate.getSymbolName().equalsIgnoreCase(name)) {
                symbol = candidate;
                break;
            }
        }
        // The root call passes no timeline, so the root sprite gets element type 0. Nested sprites
        // take the element type of the timeline that placed them.
        final int firstFrame = (timeline != null) ? timeline.getElementType() : 0;
        final FLASprite sprite = new FLASprite(name, firstFrame, timeline, parent);
        if (symbol != null) {
            for (final FLALayer layer : symbol.getLayers()) {
                for (final FLATimeline t : layer.getTimelines()) {
                    final String inst = t.getElementName();
                    final int frame = t.getElementType();
                    FLASprite childSprite;
                    // Element type 1 marks a leaf. It is not looked up as a symbol and is inserted
                    // at index 0 of normalBMPs, so that list ends up in reverse discovery order:
                    // if leaves A then B are found, the list reads [B, A]. Any other type recurses
                    // with this sprite as parent, and the subtree is built before the child is
                    // attached.
                    if (frame == 1) {
                        childSprite = new FLASprite(inst, frame, t, sprite);
                        normalBMPs.add(0, childSprite);
                    } else {
                        childSprite = buildSymbolTree(inst, animationEntity, sprite, t, normalBMPs);
                    }
                    // Children are appended in layer order, then timeline order within a layer,
                    // and the sprite keeps that order.
                    sprite.children.add(childSprite);
                }
            }
        }
        return sprite;
    }

    /**
     * Reads the value saveCampaignName writes, so the preference key must keep the same spelling
     * in both places. A null context and a missing preference both give an empty string.
     */
    public static String getReferrerCampaignName(final Context context) {
        final String campaignName = "";
        if (context != null) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString("refferer_campaign_name", "");
        }
        return campaignName;
    }

    // Returns 1 for Wi-Fi, 2 for mobile data, 0 otherwise.
    public static int getNetworkType(final Context context) {
        int networkType = 0;
        // The context must be non-null. getActiveNetworkInfo returns null when no network is
        // active, which leaves the result at 0. Types other than Wi-Fi and mobile, such as
        // Ethernet, also give 0.
        final ConnectivityManager defaultConManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = defaultConManager.getActiveNetworkInfo();
        if (network != null) {
            final int type = network.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = 1;
            }
            else if (type == ConnectivityManager.TYPE_MOBILE) {
                networkType = 2;
            }
        }
        return networkType;
    }

    // Picks the controller for a view class; a forked controller from @ControllerForked wins when enabled.
    public static <C extends ViewController> C createController(Class<?> controllerClass) {
        // The fork lookup runs only after remote config has loaded. Before that, every class goes
        // straight to the exact-class table below.
        if (PelriRelV6App.isRemoteConfigLoaded()) {
            ControllerForked forkedAnnotation = controllerClass.getAnnotation(ControllerForked.class);
            if (forkedAnnotation != null) {
                ViewController controller = null;
                try {
                    // newInstance needs an accessible no-argument constructor on the forked class.
                    // A reflective failure is printed and leaves controller null, so the call
                    // falls through to the table and the screen gets its default controller
                    // instead.
                    controller = (ViewController) forkedAnnotation.value().newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (controller != null) {
                    // The cast to C is unchecked under erasure. A forked controller of the wrong
                    // type therefore fails with ClassCastException at the caller's assignment, not
                    // here.
                    return (C) controller;
                }
            }
        }
        // From here each view class maps to a controller by exact-class tests. Every branch
        // constructs a new controller, except the final
        // default. Screens that share a controller type therefore never share an instance through
        // this method.
        if (ForgotPasswordFragment.class.equals(controllerClass)) {
            return (C) new app.login.flow.ForgotPasswordNavigator();
        }
        // TownHallHomeFragment gets BuildScreenLoader. TownHallFragment, tested near the end of
        // the method, gets BuildScreenController like the build and research screens below.
        if (TownHallHomeFragment.class.equals(controllerClass)) {
            return (C) new app.build.callbacks.BuildScreenLoader();
        }
        // AllConstructionsFragment gets TownHallConstructionsProvider, a type no other test in
        // this method returns.
        if (AllConstructionsFragment.class.equals(controllerClass)) {
            return (C) new app.build.callbacks.TownHallConstructionsProvider();
        }
        // These six build and research screens get BuildScreenController. So does
        // AllianceResearchFragment further down. Each call still gets its own instance.
        if (EconomyResearchesFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        if (MilitaryResearchesFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        if (EconomyBuildFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        if (MilitaryConstructionsFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        if (UniversityFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        if (MilitaryUniversityFragment.class.equals(controllerClass)) {
            return (C) new BuildScreenController();
        }
        // The barracks home screen gets BarracksEmptyController. The training, disband and upgrade
        // screens inside the next block each get their own barracks type.
        if (BarracksHomeFragment.class.equals(controllerClass)) {
            return (C) new app.barracks.BarracksEmptyController();
        }
        // BarracksRecruitView gets RecruitController. The two recruit fragments named in the next test get
        // a different type, BarracksRecruitController, from the very end of the method.
        if (BarracksRecruitView.class.equals(controllerClass)) {
            return (C) new app.barracks.RecruitController();
        }
        // This negated test is the outermost rung of a ladder that runs through the whole method.
        // A class named in a negated test skips everything inside that block and lands on the
        // return just after the block closes. BarracksRecruitUnitFragment and
        // app.barracks2.BarracksRecruitFragment skip every later test and return BarracksRecruitController from
        // the last statement. A positive test added inside the block can never run for a class
        // already named in this guard or in any guard around it.
        if (!BarracksRecruitUnitFragment.class.equals(controllerClass) && !app.barracks2.BarracksRecruitFragment.class.equals(controllerClass)) {
            // Every test from here down runs only for classes other than the two recruit fragments
            // named in the guard.
            if (app.barracks.disband.BarracksTrainingsFragment.class.equals(controllerClass)) {
                return (C) new app.barracks.BarracksTrainingsController();
            }
            if (DisbandFragment.class.equals(controllerClass)) {
                return (C) new app.barracks.BarracksDisbandController();
            }
            // BarracksUpgradeView gets BarracksUpgradeController. BarracksUpgradeUnitFragment,
            // next, and the barracks2 BarracksUpgradeFragment near the end both get
            // BarracksUpgradeUnitController.
            if (BarracksUpgradeView.class.equals(controllerClass)) {
                return (C) new app.barracks.BarracksUpgradeController();
            }
            if (BarracksUpgradeUnitFragment.class.equals(controllerClass)) {
                return (C) new app.barracks.BarracksUpgradeUnitController();
            }
            // VillageFragment and ActivityLogFragment, tested much later, share the GameMenuController
            // type.
            if (app.village.ui.VillageFragment.class.equals(controllerClass)) {
                return (C) new app.callbacks.GameMenuController();
            }
            // VillageHoldingsFragment gets AnimationEntity. That is the same type
            // createDialogController falls back to and createDefaultController returns, and
            // SolbeliaLogView further down gets it as well.
            if (app.village.ui.VillageHoldingsFragment.class.equals(controllerClass)) {
                return (C) new AnimationEntity();
            }
            // MissionsFragment gets ContainerController, a type no other test here returns.
            if (app.village.ui.MissionsFragment.class.equals(controllerClass)) {
                return (C) new app.callbacks.ContainerController();
            }
            // The resources tab host and its current-province and all-provinces screens each get a
            // different resources controller type.
            if (l.a.a.a.r.c.resources.ResourcesTabsFragment.class.equals(controllerClass)) {
                return (C) new app.resources.ResourcesController();
            }
            if (l.a.a.a.r.c.resources.CurrentResourcesFragment.class.equals(controllerClass)) {
                return (C) new app.resources.CurrentProvinceController();
            }
            if (l.a.a.a.r.c.resources.AllResourcesFragment.class.equals(controllerClass)) {
                return (C) new app.resources.AllProvincesController();
            }
            // FarmsEmpireFragment and FarmsCurrentFragment both get FarmsScreen.
            // HousesCurrentFragment and HousesGlobalFragment likewise share HousesScreen.
            if (l.a.a.a.r.c.houses.FarmsFragment.class.equals(controllerClass)) {
                // FarmsFragment and HousesTabFragment, the tab hosts, get the Presenter types.
                // Their current and empire or global screens share the matching Screen types
                // instead.
                return (C) new app.client.game.ui.screens.controller.population.FarmsPresenter();
            }
            if (l.a.a.a.r.c.houses.FarmsEmpireFragment.class.equals(controllerClass)) {
                return (C) new app.client.game.ui.screens.controller.population.FarmsScreen();
            }
            if (l.a.a.a.r.c.houses.FarmsCurrentFragment.class.equals(controllerClass)) {
                return (C) new app.client.game.ui.screens.controller.population.FarmsScreen();
            }
            if (l.a.a.a.r.c.houses.HousesTabFragment.class.equals(controllerClass)) {
                return (C) new app.client.game.ui.screens.controller.population.HousesPresenter();
            }
            if (l.a.a.a.r.c.houses.HousesCurrentFragment.class.equals(controllerClass)) {
                return (C) new app.client.game.ui.screens.controller.population.HousesScreen();
            }
            if (l.a.a.a.r.c.houses.HousesGlobalFragment.class.equals(controllerClass)) {
                return (C) new app.client.game.ui.screens.controller.population.HousesScreen();
            }
            // Both GlobalMapFragment classes skip this block and return HoldingsController when
            // it closes. The literals are fully qualified because two classes with the same simple
            // name cannot both be imported.
            if (!game.client.android.core.mvc.view.globalmap.GlobalMapFragment.class.equals(controllerClass) && !app.map.search.details.GlobalMapFragment.class.equals(controllerClass)) {
                // This MapSearchFragment, from app.map.search, gets MapSearchTabsHandler. The
                // class with the same simple name in app.map.search.details, tested near the end,
                // gets MapSearchTabsController.
                if (app.map.search.MapSearchFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.service.callback.MapSearchTabsHandler();
                }
                // MapSearchHolder is the type for eleven search screens: details, my alliance,
                // scouting, players, independent cities, nomad camps, colonies, trade posts,
                // military posts, special resources, and HoldingSearchFragment further down. Each
                // call still builds a separate instance.
                if (app.map.search.MapSearchDetailsFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.MapSearchMyAllianceFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.ScoutingFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.MapSearchPlayersAlliancesFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.service.callback.AttackStep2Action();
                }
                // The players results screen gets SearchActionBase. The players and alliances
                // screen above gets AttackStep2Action.
                if (app.map.search.MapSearchPlayersResultsFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.service.callback.SearchActionBase();
                }
                // The bookmarks tab host gets BookmarksLoader. The personal and shared bookmark
                // lists below both get BookmarksController.
                if (bookmarks.personal.BookmarksTabsFragment.class.equals(controllerClass)) {
                    return (C) new bookmarks.BookmarksLoader();
                }
                if (bookmarks.personal.PersonalBookmarksFragment.class.equals(controllerClass)) {
                    return (C) new bookmarks.BookmarksController();
                }
                if (bookmarks.personal.SharedBookmarksFragment.class.equals(controllerClass)) {
                    return (C) new bookmarks.BookmarksController();
                }
                if (app.map.search.PlayersSearchFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (IndependentCitiesFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.NomadCampsSearchFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.ColoniesSearchFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (MapSearchTradePostsFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.MapSearchMilitaryPostsFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                if (app.map.search.SpecialResourcesSearchFragment.class.equals(controllerClass)) {
                    return (C) new MapSearchHolder();
                }
                // Both realm screens share GdprController.
                if (app.zendazo.ZendaZoFragment.class.equals(controllerClass)) {
                    return (C) new app.settings3.GdprController();
                }
                if (app.zendazo.ZendaZoSettingsFragment.class.equals(controllerClass)) {
                    return (C) new app.settings3.GdprController();
                }
                // AllianceCastlesFragment gets OwnedForwarderBase. The rally point dialogs in
                // createDialogController use ForwarderOwnerBase, a different type.
                if (app.map.alliance.possessions.AllianceCastlesFragment.class.equals(controllerClass)) {
                    return (C) new app.service.callbacks.OwnedForwarderBase();
                }
                // The four registration screens get RegisterPresenter.
                if (app.login.registration.RegistrationFragment.class.equals(controllerClass)) {
                    return (C) new l.a.a.a.r.a.register.flow.RegisterPresenter();
                }
                if (app.login.registration.PasswordRegistrationFragment.class.equals(controllerClass)) {
                    return (C) new l.a.a.a.r.a.register.flow.RegisterPresenter();
                }
                if (app.login.registration.RegistrationEmailFragment.class.equals(controllerClass)) {
                    return (C) new l.a.a.a.r.a.register.flow.RegisterPresenter();
                }
                if (app.login.registration.MergedRegistrationFragment.class.equals(controllerClass)) {
                    return (C) new l.a.a.a.r.a.register.flow.RegisterPresenter();
                }
                // LanguageFragment gets RegisterFlowPresenter rather than the RegisterPresenter of
                // the four registration screens. FacebookRegistrationFragment, near the end, gets
                // RegisterEmailPresenter.
                if (LanguageFragment.class.equals(controllerClass)) {
                    return (C) new l.a.a.a.r.a.register.flow.RegisterFlowPresenter();
                }
                // The four end-realm screens skip this block and return HomePresenter
                // when it closes.
                if (!app.login.ui.UnforkedEndRealmFragment.class.equals(controllerClass) && !app.login.ui.EndRealmFragment.class.equals(controllerClass) && !RealmOverFragment.class.equals(controllerClass)
                        && !app.login.ui.ForkedRealmOverFragment.class.equals(controllerClass)) {
                    // TempleTabsView gets TempleChestPresenter. The history, chest and choose-gift views all
                    // get TempleController.
                    if (l.a.a.a.r.c.temple.TempleTabsView.class.equals(controllerClass)) {
                        return (C) new temple.TempleChestPresenter();
                    }
                    if (l.a.a.a.r.c.temple.TempleHistoryView.class.equals(controllerClass)) {
                        return (C) new temple.TempleController();
                    }
                    // VassalTributeFragment gets VassalTributeNavigator. The three vassal map
                    // dialogs get TributeController from createDialogController instead.
                    if (app.map.vassal.VassalTributeFragment.class.equals(controllerClass)) {
                        return (C) new app.ui.callback.misc.VassalTributeNavigator();
                    }
                    // The three vacation views skip this block and
                    // return login.MainNavigator when it closes. VacationModeFragment from the premium
                    // package is a different class. It is matched inside and gets
                    // VillageModule.
                    if (!app.village.vacation.VacationModeView.class.equals(controllerClass)
                            && !app.village.vacation.VacationTabletView.class.equals(controllerClass) && !app.village.vacation.VacationView.class.equals(controllerClass)) {
                        // The general, volume, invite and other settings screens share PushSettingsModule.
                        // The council, email, password, username and block-list screens each get
                        // their own type.
                        if (app.ui.settings.SettingsFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.PushSettingsModule();
                        }
                        if (app.ui.settings.VolumeControlFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.PushSettingsModule();
                        }
                        if (app.ui.settings.InviteFriendsFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.PushSettingsModule();
                        }
                        // Two classes named FriendInviteFragment sit in different packages and get
                        // different types: InviteScreenBase here and UserDataScreen on the next
                        // test. MainMenuFragment, near the end, also gets InviteScreenBase.
                        if (app.friends.invite.FriendInviteFragment.class.equals(controllerClass)) {
                            return (C) new app.alliance2.InviteScreenBase();
                        }
                        if (app.social.invite.FriendInviteFragment.class.equals(controllerClass)) {
                            return (C) new app.userdata.UserDataScreen();
                        }
                        if (app.ui.settings.CouncilOfPrincipalsFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.CouncilModule();
                        }
                        if (app.ui.settings.ConfirmEmailFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.EmailSettingsModule();
                        }
                        if (app.ui.settings.ChangePasswordFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.SettingsPageModule();
                        }
                        if (app.ui.settings.ChangeUsernameFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.SettingsModule();
                        }
                        if (app.settings.blocklist2.BlockListFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.callbacks.blocklist.BlockListBase();
                        }
                        if (app.ui.settings.CouncilOfPrincipalsFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.CouncilModule();
                        }
                        // SolbeliaLogView gets AnimationEntity. The tab, invite and settings views
                        // below each get their own solbelia type.
                        if (app.solbelia.view.SolbeliaLogView.class.equals(controllerClass)) {
                            return (C) new AnimationEntity();
                        }
                        if (app.solbelia.view.SolbeliaTabView.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.callbacks.solbelia.SolbeliaTabs();
                        }
                        if (app.solbelia.view.SolbeliaInviteView.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.callbacks.solbelia.SolbeliaAltBase();
                        }
                        if (app.solbelia.view.SolbeliaSettingsView.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.callbacks.solbelia.SolbeliaBase();
                        }
                        // Both relocation screens, create and list, get RelocationModule.
                        if (app.settings.relocation.RelocationCreateFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.RelocationModule();
                        }
                        if (app.settings.relocation.RelocationFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.RelocationModule();
                        }
                        if (app.ui.settings.OtherSettingsFragment.class.equals(controllerClass)) {
                            return (C) new app.settings2.PushSettingsModule();
                        }
                        if (app.map.search.HoldingSearchFragment.class.equals(controllerClass)) {
                            return (C) new MapSearchHolder();
                        }
                        // The five annex views share AnnexController.
                        if (ui.map.annex.AnnexDispatcherView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexTerrainsView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexModifiersView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexProvinceView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexCityView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        // The found-colony screens share FoundColonyAction. The commercial point and
                        // military point dialogs get ColonyEntryBase and ColonyExitBase.
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyModifiersFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyTerrainsFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (ui.map.annex.AnnexDispatcherView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexTerrainsView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexModifiersView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexProvinceView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (ui.map.annex.AnnexCityView.class.equals(controllerClass)) {
                            return (C) new annex.AnnexController();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyModifiersFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyTerrainsFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        // FoundColonyFragment also gets FoundColonyAction, like its annex,
                        // modifiers and terrains option screens.
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyFragment.class.equals(controllerClass)) {
                            return (C) new app.map.found.FoundColonyAction();
                        }
                        if (map.found.commercialpoint.FoundCommercialPointDialog.class.equals(controllerClass)) {
                            return (C) new app.map.found.ColonyEntryBase();
                        }
                        if (map.found.military.FoundMilitaryPointDialog.class.equals(controllerClass)) {
                            return (C) new app.map.found.ColonyExitBase();
                        }
                        // The four festival screens share FestivalsController. The festivals tab container
                        // gets FestivalsLoader.
                        if (app.festivals.FestivalsSmallInstantFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.festivals.FestivalsController();
                        }
                        if (app.festivals.SmallGradualFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.festivals.FestivalsController();
                        }
                        if (app.festivals.BigInstantFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.festivals.FestivalsController();
                        }
                        if (app.festivals.BigGradualFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.festivals.FestivalsController();
                        }
                        if (l.a.a.a.r.c.temple.TempleChestTab.class.equals(controllerClass)) {
                            return (C) new temple.TempleController();
                        }
                        if (l.a.a.a.r.c.temple.TempleChooseGiftView.class.equals(controllerClass)) {
                            return (C) new temple.TempleController();
                        }
                        // PlayerSearchFragment here, MapSearchPlayersAlliancesFragment above and
                        // AllianceSearchFragment in the command centre group share
                        // AttackStep2Action.
                        if (l.a.a.a.r.c.search.PlayerSearchFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.service.callback.AttackStep2Action();
                        }
                        // ImperialRoadsFragment and WholeEmpireRoadsFragment get different
                        // controller types.
                        if (app.mivalia.ImperialRoadsFragment.class.equals(controllerClass)) {
                            return (C) new app.rennevik.RoadItineraryController();
                        }
                        // RenneVikFragment gets RenneVikController. CommercialItineraryFragment,
                        // two tests down, shares RenneVikBase with WholeEmpireRoadsFragment.
                        if (app.mivalia.RenneVikFragment.class.equals(controllerClass)) {
                            return (C) new app.rennevik.RenneVikController();
                        }
                        if (app.mivalia.WholeEmpireRoadsFragment.class.equals(controllerClass)) {
                            return (C) new app.rennevik.RenneVikBase();
                        }
                        if (app.mivalia.CommercialItineraryFragment.class.equals(controllerClass)) {
                            return (C) new app.rennevik.RenneVikBase();
                        }
                        if (app.festivals.FestivalsTabsFragment.class.equals(controllerClass)) {
                            return (C) new l.a.a.a.r.a.festivals.FestivalsLoader();
                        }
                        // Both PremiumHomeFragment classes skip this block and return
                        // AlliancePremiumService when it closes.
                        if (!PremiumHomeFragment.class.equals(controllerClass) && !app.premium.home.PremiumHomeFragment.class.equals(controllerClass)) {
                            // The diamonds transfer host, get tab and send tab each get a
                            // different transfer callback type.
                            if (app.premium.diamonds.transfer.ui.DiamondsTransferFragment.class.equals(controllerClass)) {
                                return (C) new premium.diamonds.transfer.callback.DiamondsTransferHandler();
                            }
                            if (app.premium.diamonds.transfer.ui.TransferGetFragment.class.equals(controllerClass)) {
                                return (C) new premium.diamonds.transfer.callback.TransferCallbackGroup();
                            }
                            if (app.premium.diamonds.transfer.ui.TransferSendFragment.class.equals(controllerClass)) {
                                return (C) new premium.diamonds.transfer.callback.TransferSecondaryGroup();
                            }
                            if (app.premium.diamonds.donate.DonateFragment.class.equals(controllerClass)) {
                                return (C) new premium.diamonds.donate.callback.DonateCallbackGroup();
                            }
                            if (VacationModeFragment.class.equals(controllerClass)) {
                                return (C) new premium.callback.VillageModule();
                            }
                            // HolidayProtectionFragment gets PremiumModule and
                            // PremiumActivateExtendFragment gets PremiumActivateModule.
                            // VaultFragment, near the end, gets VaultModule from the same package.
                            if (app.premium.diamonds.HolidayProtectionFragment.class.equals(controllerClass)) {
                                return (C) new premium.callback.PremiumModule();
                            }
                            if (app.premium.diamonds.PremiumActivateExtendFragment.class.equals(controllerClass)) {
                                return (C) new premium.callback.PremiumActivateModule();
                            }
                            // ResourceCasketsFragment gets CasketCallbackGroup, imported directly
                            // from premium.callback.
                            if (ResourceCasketsFragment.class.equals(controllerClass)) {
                                return (C) new CasketCallbackGroup();
                            }
                            // The two diamond purchase fragments and SpecialOfferFragment skip
                            // this block and return PremiumActelService when it closes.
                            if (!app.premium.diamonds.PremiumBuyDiamondsFragment.class.equals(controllerClass) && !app.premium.offers.SpecialOfferFragment.class.equals(controllerClass)
                                    && !app.premium.diamonds.PremiumBuyDiamondsCompactFragment.class.equals(controllerClass)) {
                                // Both income screens share PremiumCallbackGroup.
                                if (TenHoursIncomeFragment.class.equals(controllerClass)) {
                                    return (C) new premium.callback.PremiumCallbackGroup();
                                }
                                if (app.premium.diamonds.FortyEightHoursIncomeFragment.class.equals(controllerClass)) {
                                    return (C) new premium.callback.PremiumCallbackGroup();
                                }
                                // AllianceHomeScreen gets AllianceMainScreen, and AllianceHomeMenu
                                // near the end gets the same type. AllianceInviteFragment, next,
                                // gets AllianceSecondaryScreen.
                                if (alliance.home.ui.AllianceHomeScreen.class.equals(controllerClass)) {
                                    return (C) new app.alliance.callbacks.AllianceMainScreen();
                                }
                                if (alliance.home.ui.AllianceInviteFragment.class.equals(controllerClass)) {
                                    return (C) new app.alliance.callbacks.AllianceSecondaryScreen();
                                }
                                if (alliance.home.ui.AllianceResearchFragment.class.equals(controllerClass)) {
                                    return (C) new BuildScreenController();
                                }
                                // MyOffersFragment gets MyOffersController. It is tested before
                                // the sell, buy and merchant tabs.
                                if (app.market.merchant.MyOffersFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.MyOffersController();
                                }
                                // The wonders list gets WondersRouter and the wonder detail screen
                                // gets WondersPresenter.
                                if (wonders.WondersListFragment.class.equals(controllerClass)) {
                                    return (C) new app.wonders.WondersRouter();
                                }
                                if (wonders.WonderDetailFragment.class.equals(controllerClass)) {
                                    return (C) new app.wonders.WondersPresenter();
                                }
                                // The three sell tabs share SellController, the three buy tabs share BuyController
                                // and the three merchant screens share MerchantController. Each container
                                // tab gets its own type.
                                if (app.market.merchant.WoodSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.SellController();
                                }
                                if (app.market.merchant.IronSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.SellController();
                                }
                                if (app.market.merchant.StoneSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.SellController();
                                }
                                if (app.market.merchant.SellTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.SellTabDispatcher();
                                }
                                if (app.market.merchant.WoodTab.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.BuyController();
                                }
                                if (app.market.merchant.IronTab.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.BuyController();
                                }
                                if (app.market.merchant.StoneTab.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.BuyController();
                                }
                                if (app.market.merchant.BuyTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.BuyTabDispatcher();
                                }
                                // MarketFragment gets TradeDispatcher and MerchantTabsFragment
                                // gets MerchantTabDispatcher. Near the end, MarketBuyFragment gets
                                // BuyController like the three buy tabs, and ExchangeFragment gets
                                // ExchangeLoader.
                                if (app.market.merchant.MarketFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.TradeDispatcher();
                                }
                                if (app.market.merchant.MerchantTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.MerchantTabDispatcher();
                                }
                                if (app.market.merchant.WoodMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.MerchantController();
                                }
                                if (app.market.merchant.IronMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.MerchantController();
                                }
                                if (app.market.merchant.StoneMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.market.callbacks.MerchantController();
                                }
                                // PalaceHomeFragment gets MeldeNorScreen. EmperorArchiveFragment,
                                // from the same package, gets EmperorArchiveController further
                                // down.
                                if (ui.palace.PalaceHomeFragment.class.equals(controllerClass)) {
                                    return (C) new app.caldevex.MeldeNorScreen();
                                }
                                // The marriages pager, current marriages and marriage history
                                // screens each get a different profile2 controller type.
                                if (marriages.MarriagesPagerFragment.class.equals(controllerClass)) {
                                    return (C) new app.meldenor.profile2.MarriagesController();
                                }
                                if (marriages.CurrentMarriagesFragment.class.equals(controllerClass)) {
                                    return (C) new app.meldenor.profile2.OtherProfileController();
                                }
                                if (marriages.MarriagesHistoryFragment.class.equals(controllerClass)) {
                                    return (C) new app.meldenor.profile2.MarriageProfileController();
                                }
                                // This ProfileTabsFragment, from app.meldenor.profile3, gets
                                // PersonTabController. The ProfileTabsFragment classes in
                                // app.profile.badges and app.profile.avatar2 get MiscActionHandler
                                // near the end.
                                if (app.meldenor.profile3.ProfileTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.meldenor.governor.PersonTabController();
                                }
                                // FamilyTreeFragment gets FamilyTreeBaseController, while ProfileTabFragment
                                // gets FamilyTreeScreen. PendingCourtFragment and
                                // PendingMarriagesFragment share MarriageSectionController.
                                if (app.meldenor.relatives.FamilyTreeFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.FamilyTreeBaseController();
                                }
                                if (app.meldenor.profile3.ProfileTabFragment.class.equals(controllerClass)) {
                                    return (C) new FamilyTreeScreen();
                                }
                                // CourtFragment gets FamilyTreeSectionController,
                                // RelativesFragment gets RelativesSectionController, MarryFragment
                                // gets MarryController and DescendantsFragment gets
                                // OffspringsController.
                                if (app.meldenor.relatives.CourtFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.FamilyTreeSectionController();
                                }
                                if (app.meldenor.relatives.RelativesFragment.class.equals(controllerClass)) {
                                    return (C) new RelativesSectionController();
                                }
                                if (app.meldenor.relatives.PendingCourtFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.MarriageSectionController();
                                }
                                if (app.meldenor.relatives.MarryFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.MarryController();
                                }
                                if (app.meldenor.relatives.PendingMarriagesFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.MarriageSectionController();
                                }
                                if (app.meldenor.relatives.DescendantsFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.familytree.OffspringsController();
                                }
                                if (ui.palace.EmperorArchiveFragment.class.equals(controllerClass)) {
                                    return (C) new l.a.a.a.r.a.i0.emperorarchive.EmperorArchiveController();
                                }
                                // The general and governor tabs share
                                // GeneralGovernorTabController, imported from the profile
                                // controller package.
                                if (app.meldenor.profile3.GeneralTabFragment.class.equals(controllerClass)) {
                                    return (C) new GeneralGovernorTabController();
                                }
                                if (app.meldenor.profile3.GovernorTabFragment.class.equals(controllerClass)) {
                                    return (C) new GeneralGovernorTabController();
                                }
                                // MilitaryProfileTab and ProfileLevelsFragment skip this block and
                                // return MiscCallbackGroup when it closes.
                                if (!app.profile.badges.MilitaryProfileTab.class.equals(controllerClass) && !app.profile.badges.ProfileLevelsFragment.class.equals(controllerClass)) {
                                    // The players, alliances and wonders rankings each get their
                                    // own host type. RankingTabsFragment and RankingMenuFragment,
                                    // later, get RankingCategoryController and RankingRoot.
                                    if (app.ranking.RankingPlayersFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.callbacks.DefaultHandler();
                                    }
                                    if (app.ranking.AlliancesRankingFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.callbacks.AllianceRankingHost();
                                    }
                                    if (app.ranking.RankingWondersFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.callbacks.WondersRankingHost();
                                    }
                                    // LevelUpFragment gets LevelUpController, imported from the
                                    // profile controller package.
                                    if (app.meldenor.profile3.LevelUpFragment.class.equals(controllerClass)) {
                                        return (C) new LevelUpController();
                                    }
                                    // GeneralsInDefenseFragment and GovernorsFragment share
                                    // GeneralsInDefenseBaseController. The two selection screens further down share
                                    // GeneralsInDefenseController.
                                    if (app.meldenor.governors.GeneralsInDefenseFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseBaseController();
                                    }
                                    if (app.meldenor.governors.GovernorsFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseBaseController();
                                    }
                                    // The missions tab host gets MissionsTabsController and
                                    // MissionDetailsFragment gets SpyMissionController, both from
                                    // app.spy.callbacks.
                                    if (app.missions.details.MissionsTabsFragment.class.equals(controllerClass)) {
                                        return (C) new app.spy.callbacks.MissionsTabsController();
                                    }
                                    // The personal, alliance and ally mission lists share
                                    // MissionsParentScreen.
                                    if (app.missions.details.PersonalMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.spy.callbacks.MissionsParentScreen();
                                    }
                                    if (app.missions.details.AllianceMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.spy.callbacks.MissionsParentScreen();
                                    }
                                    if (app.missions.details.AllyMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.spy.callbacks.MissionsParentScreen();
                                    }
                                    if (app.missions.details.MissionDetailsFragment.class.equals(controllerClass)) {
                                        return (C) new app.spy.callbacks.SpyMissionController();
                                    }
                                    if (app.meldenor.governors.SelectGovernorFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseController();
                                    }
                                    if (app.meldenor.governors.SelectGeneralInDefenseFragment.class.equals(controllerClass)) {
                                        return (C) new l.a.a.a.r.a.i0.generalsindefense.GeneralsInDefenseController();
                                    }
                                    // Both CommandCenterFragment classes, again fully qualified
                                    // because their simple names collide, skip this block and
                                    // return CommandCenterBaseController when it closes.
                                    if (!app.game.mobile.client.ui.view.commandcenter.CommandCenterFragment.class.equals(controllerClass) && !app.game.client.core.fork.view.commandcenter.CommandCenterFragment.class.equals(controllerClass)) {
                                        // AttackFragment and AttackGeneralsFragment share
                                        // AttackController. AttackStep2View gets AttackScreen.
                                        if (app.attack.ui.AttackFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.attack.AttackController();
                                        }
                                        if (l.a.a.a.r.c.search.AllianceSearchFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.service.callback.AttackStep2Action();
                                        }
                                        if (app.campaign.view.CampaignFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.campaign.CampaignScreen();
                                        }
                                        // Each espionage screen gets a distinct type: the tab host
                                        // EspionageTabController, the all tab EspionageController,
                                        // SendSpiesView SendSpiesAction, EspionageView
                                        // ZennoVoAction, the counter-espionage tab SpyBaseAction,
                                        // the scouting tab EspionageScoutingAction, the mass
                                        // espionage pair PlayerEspionageController and
                                        // AllianceEspionageController, and SpyCastleFragment
                                        // ZennoVoController.
                                        if (app.commandcenter.espionage.EspionageTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.EspionageTabController();
                                        }
                                        if (app.commandcenter.espionage.EspionageAllTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.EspionageController();
                                        }
                                        if (SendSpiesView.class.equals(controllerClass)) {
                                            return (C) new SendSpiesAction();
                                        }
                                        if (app.attack.ui.AttackGeneralsFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.attack.AttackController();
                                        }
                                        // The TelviDex screens get controller types from the
                                        // telvidex package whose names end in Fragment. The
                                        // current, move, holdings and armies screens and the
                                        // tabbed host each get a different one, and
                                        // TelviDexDetailsFragment near the end gets
                                        // TelviDexDetailsFragment.
                                        if (app.commandcenter.telvidex2.TelviDexCurrentFragment.class.equals(controllerClass)) {
                                            return (C) new telvidex.TelviDexCurrentFragment();
                                        }
                                        if (TelviDexCurrentHoldingsView.class.equals(controllerClass)) {
                                            return (C) new telvidex.TelviDexMoveFragment();
                                        }
                                        if (TelviDexHoldingsView.class.equals(controllerClass)) {
                                            return (C) new telvidex.TelviDexHoldingsFragment();
                                        }
                                        if (TelviDexArmiesView.class.equals(controllerClass)) {
                                            return (C) new telvidex.TelviDexArmiesFragment();
                                        }
                                        if (app.commandcenter.telvidex2.TelviDexFragment.class.equals(controllerClass)) {
                                            return (C) new telvidex.TelviDexTabbedFragment();
                                        }
                                        if (app.attack.ui.AttackStep2View.class.equals(controllerClass)) {
                                            return (C) new app.ui.attack.AttackScreen();
                                        }
                                        if (app.commandcenter.aggressors2.AggressorsFragment.class.equals(controllerClass)) {
                                            return (C) new commandcenter.aggressors.AggressorsController();
                                        }
                                        // The Taldarel tab host gets TaldarelTabLoader, a type
                                        // apart from the one its two content screens share.
                                        if (app.taldarel.TaldarelTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.taldarel.TaldarelTabLoader();
                                        }
                                        // TaldarelFragment and TaldarelHistoryFragment
                                        // share TaldarelScreen.
                                        if (app.taldarel.TaldarelFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.taldarel.TaldarelScreen();
                                        }
                                        if (app.taldarel.TaldarelHistoryFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.taldarel.TaldarelScreen();
                                        }
                                        if (EspionageView.class.equals(controllerClass)) {
                                            return (C) new app.spy.ZennoVoAction();
                                        }
                                        if (app.commandcenter.deployment.DeploymentFragment.class.equals(controllerClass)) {
                                            return (C) new app.ui.deployment.DeploymentScreen();
                                        }
                                        if (app.commandcenter.espionage.CounterEspionageFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.SpyBaseAction();
                                        }
                                        // ZennoVoView gets SimulatorLauncher. EspionageView above
                                        // gets ZennoVoAction, and SpyCastleFragment below gets
                                        // ZennoVoController.
                                        if (ZennoVoView.class.equals(controllerClass)) {
                                            return (C) new app.spy.mission.SimulatorLauncher();
                                        }
                                        // The spy missions tab host also gets ZennoVoTabs, so
                                        // three screens use that type.
                                        if (zennovo.missions.SpyMissionsTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.report.ZennoVoTabs();
                                        }
                                        // The outgoing and incoming spy mission screens share
                                        // ZennoVoTabs.
                                        if (zennovo.missions.SpyMissionsToFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.report.ZennoVoTabs();
                                        }
                                        if (zennovo.missions.SpyMissionsFromFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.report.ZennoVoTabs();
                                        }
                                        if (app.commandcenter.espionage.ScoutingTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.EspionageScoutingAction();
                                        }
                                        if (app.commandcenter.espionage.MassEspionagePlayerFragment.class.equals(controllerClass)) {
                                            return (C) new PlayerEspionageController();
                                        }
                                        if (app.commandcenter.espionage.MassEspionageAllianceFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.AllianceEspionageController();
                                        }
                                        if (app.commandcenter.espionage.SpyCastleFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.ZennoVoController();
                                        }
                                        // EconomyTaxesTabView gets EconomyDetailsController. The
                                        // happiness and economy tab screens near the end get
                                        // EconomyController and EconomyTabLoader.
                                        if (EconomyTaxesTabView.class.equals(controllerClass)) {
                                            return (C) new app.ui.economy.EconomyDetailsController();
                                        }
                                        // General reports get SpyMissionBase and the report tab
                                        // fragment gets ReportTabHost, both from app.spy.mission.
                                        if (spy.report.GeneralReportFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.mission.SpyMissionBase();
                                        }
                                        if (spy.report.ZennoVoTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.spy.mission.ReportTabHost();
                                        }
                                        if (ui.commandcenter.quanera.QuaneRaFragment.class.equals(controllerClass)) {
                                            return (C) new quanera.QuaneRaFragment();
                                        }
                                        // ElsaLiaDialog is matched here as a class passed to this
                                        // method, and it gets an ElsaLiaFragment instance.
                                        if (app.commandcenter.disband2.ElsaLiaDialog.class.equals(controllerClass)) {
                                            return (C) new elsalia.ElsaLiaFragment();
                                        }
                                        // BankTabsFragment gets BankTabs. BankDepositsTabView,
                                        // inside the next block, gets BankTabsModel.
                                        if (app.bank.deposits.view.BankTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.bank.BankTabs();
                                        }
                                        // Each alliance premium tab gets its own type.
                                        // AlliancePremiumBonusesFragment, near the end, shares
                                        // AlliancePremiumScreen with AlliancePremiumDonateTabView.
                                        if (app.alliance.premium.PremiumTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumTabs();
                                        }
                                        if (app.alliance.premium.PremiumGeneralTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumLoader();
                                        }
                                        if (AlliancePremiumDonateTabView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumScreen();
                                        }
                                        if (app.alliance.premium.PremiumRewardsTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AllianceBonusScreen();
                                        }
                                        // BankLoansTab and BankLoansTabFragment skip this block
                                        // and return BankLoanPayOff when it closes.
                                        // BankDepositsTabView, tested first inside, gets BankTabsModel.
                                        if (!app.bank.deposits.view.BankLoansTab.class.equals(controllerClass) && !app.bank.deposits.view.BankLoansTabFragment.class.equals(controllerClass)) {
                                            if (app.bank.deposits.view.BankDepositsTabView.class.equals(controllerClass)) {
                                                return (C) new app.bank.BankTabsModel();
                                            }
                                            // The CaldeNor host, transport, gold transfer and
                                            // transport resources screens each get a different
                                            // app.ui.details type.
                                            if (app.caldenor.view.CaldeNorFragment.class.equals(controllerClass)) {
                                                return (C) new app.ui.details.CaldeNorTabLoader();
                                            }
                                            if (app.caldenor.view.CaldeNorTransportFragment.class.equals(controllerClass)) {
                                                return (C) new app.ui.details.CaldeNorTransportController();
                                            }
                                            if (app.caldenor.view.GoldTransferFragment.class.equals(controllerClass)) {
                                                return (C) new app.ui.details.MissionsDetailsController();
                                            }
                                            if (app.caldenor.view.TransportResourcesFragment.class.equals(controllerClass)) {
                                                return (C) new app.ui.details.CaldeNorGoldTransferController();
                                            }
                                            // The PelveTor home, army list and battles list get
                                            // base, empty and RalleNex controllers from
                                            // app.throne.hall and its subpackages.
                                            if (app.ui.pelvetor.PelveTorFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.PelveTorBaseController();
                                            }
                                            if (app.pelvetor.army.ArmyListFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.empty.PelveTorEmptyController();
                                            }
                                            if (app.pelvetor.battles.BattlesListFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.rallenex.RalleNexController();
                                            }
                                            // CurrentHoldingFragment and WholeEmpireFragment share
                                            // EconomyHoldingController.
                                            if (app.throne.economy.CurrentHoldingFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.economy.EconomyHoldingController();
                                            }
                                            if (app.throne.economy.StatisticsTabsFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.economy.EconomyTabController();
                                            }
                                            if (app.throne.economy.WholeEmpireFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.economy.EconomyHoldingController();
                                            }
                                            if (app.throne.specialresources.SpecialResourcesFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.placeholder.PelveTorPlaceholderController();
                                            }
                                            // EvolutionFragment gets EvolutionTabController.
                                            // MessagesHomeFragment, next, gets
                                            // MessagesControllerBase, not the MessagesController
                                            // the private message screens share.
                                            if (app.pelvetor.evolution.EvolutionFragment.class.equals(controllerClass)) {
                                                return (C) new app.throne.hall.evolution.EvolutionTabController();
                                            }
                                            if (app.messages.ui.privates.MessagesHomeFragment.class.equals(controllerClass)) {
                                                return (C) new app.ui.controller.messages.MessagesControllerBase();
                                            }
                                            if (app.talrivel.RalleNexResultView.class.equals(controllerClass)) {
                                                return (C) new app.tabs.TaldarelController();
                                            }
                                            // HealerTabsFragment and RalleNexArmiesFragment
                                            // skip this block and return CommandCenterController when it closes.
                                            // GeneralsFragment is tested before the next guard, so
                                            // it gets CommandCenterTabs and never reaches that guard.
                                            if (!app.village.tabs.HealerTabsFragment.class.equals(controllerClass) && !app.talrivel.RalleNexArmiesFragment.class.equals(controllerClass)) {
                                                if (app.talrivel.GeneralsFragment.class.equals(controllerClass)) {
                                                    return (C) new app.tabs.CommandCenterTabs();
                                                }
                                                // BarracksTabsFragment and
                                                // RalleNexResultFragment skip this block and
                                                // return RalleNexTabs when it closes.
                                                // RalleNexResultView is a different class. It
                                                // was matched just above and gets TaldarelController.
                                                if (!app.village.tabs.BarracksTabsFragment.class.equals(controllerClass)
                                                        && !app.talrivel.RalleNexResultFragment.class.equals(controllerClass)) {
                                                    // QuestsFragment gets QuestRewardController.
                                                    // AchievementsFragment near the end gets the same
                                                    // type, and QuestsTabsFragment gets
                                                    // QuestTabController.
                                                    if (app.quests.ui.QuestsFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.quests.QuestRewardController();
                                                    }
                                                    // The private message list, conversation and
                                                    // new-message screens share MessagesController.
                                                    if (app.messages.ui.privates.MessagesPrivateFragment.class.equals(controllerClass)) {
                                                        return (C) new app.ui.controller.messages.MessagesController();
                                                    }
                                                    if (app.messages.ui.privates.PrivateConversationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.ui.controller.messages.MessagesController();
                                                    }
                                                    if (ui.politics.PoliticsMenuFragment.class.equals(controllerClass)) {
                                                        return (C) new app.politics.PoliticsBase();
                                                    }
                                                    // Active and ended wars share MiscScreen from the
                                                    // alliance misc controller package.
                                                    if (app.politics.wars2.ActiveWarsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.client.game.ui.screens.controller.alliance.misc.MiscScreen();
                                                    }
                                                    if (app.politics.wars2.EndedWarsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.client.game.ui.screens.controller.alliance.misc.MiscScreen();
                                                    }
                                                    // BattlesOfTheDayFragment gets RalleNexBase.
                                                    // WarriorOfTheDayFragment, from the same package,
                                                    // gets RalleNexModule near the end.
                                                    if (ui.politics.battles.BattlesOfTheDayFragment.class.equals(controllerClass)) {
                                                        return (C) new app.rallenex.RalleNexBase();
                                                    }
                                                    if (app.politics.influence.InfluenceRangeFragment.class.equals(controllerClass)) {
                                                        return (C) new alliance2.AllianceScreen();
                                                    }
                                                    // Most system message categories share
                                                    // ProfileOwner.
                                                    // FreeWarFragment and AllianceRelationsFragment are
                                                    // the ones with their own types.
                                                    if (app.messages.system.category.MessagesSystemFragment.class.equals(controllerClass)) {
                                                        // The category list gets MessagesCategoryOwner and
                                                        // AllianceRelationsFragment gets MessagesOwner.
                                                        // Every other system message category tested in this
                                                        // group, FreeWarFragment included, gets
                                                        // ProfileOwner, as do AllianceCandidatesFragment and
                                                        // ArmyMovePartSuccessFragment near the end.
                                                        return (C) new app.presenter.handlers.MessagesCategoryOwner();
                                                    }
                                                    if (app.messages.system.category.MessagesSystemCategoryFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    // The notebook list gets NotebookScreenOwner and a
                                                    // single note gets NotebookOwner.
                                                    if (app.notebook.ui.NotebookListFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.callbacks.NotebookScreenOwner();
                                                    }
                                                    if (app.notebook.ui.NotebookNoteFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.callbacks.NotebookOwner();
                                                    }
                                                    if (app.messages.ui.privates.NewMessageFragment.class.equals(controllerClass)) {
                                                        return (C) new app.ui.controller.messages.MessagesController();
                                                    }
                                                    if (app.messages.system.category.AutomobilizedArmyFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    // ActivityLogFragment gets GameMenuController, the same type
                                                    // as VillageFragment.
                                                    if (app.activitylog.ActivityLogFragment.class.equals(controllerClass)) {
                                                        return (C) new app.callbacks.GameMenuController();
                                                    }
                                                    // The tribune gets TribuneController and its
                                                    // announcements get TribuneAnnouncementsController,
                                                    // both from app.messages.
                                                    if (app.ui.tribune.TribuneFragment.class.equals(controllerClass)) {
                                                        return (C) new app.messages.TribuneController();
                                                    }
                                                    if (app.ui.tribune.AnnouncementsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.messages.TribuneAnnouncementsController();
                                                    }
                                                    if (app.messages.system.category.DonationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.ArmyArrivalFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.AllianceArmyArrivalFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.ExpansionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.FreeWarFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.BabysitInvitationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.AllianceRelationsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.MessagesOwner();
                                                    }
                                                    if (app.messages.system.category.InvitationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    if (app.messages.system.category.BreakPeaceFragment.class.equals(controllerClass)) {
                                                        return (C) new app.presenter.handlers.ProfileOwner();
                                                    }
                                                    // Several members screens share MembersProfileScreen:
                                                    // this fragment and AllianceMembersView. The economy view gets
                                                    // MembersSubScreen.
                                                    if (app.alliance.members3.AllianceMembersFragment.class.equals(controllerClass)) {
                                                        // AllianceMemberGroupsFragment and the members join
                                                        // and refresh views near the end also get
                                                        // MembersProfileScreen, five screens in all.
                                                        return (C) new app.alliance.members2.MembersProfileScreen();
                                                    }
                                                    if (AllianceMembersView.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.MembersProfileScreen();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersEconomyFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.MembersSubScreen();
                                                    }
                                                    if (app.alliance.description3.AllianceDescriptionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.description2.AllianceDescriptionController();
                                                    }
                                                    if (ui.alliance.description.DescriptionEditFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.description2.AllianceDescriptionPanel();
                                                    }
                                                    // DonateTabFragment and DonationsTabFragment share
                                                    // AllianceTreasuryController. The treasury tabs
                                                    // container gets AllianceTreasuryScreenController.
                                                    if (app.alliance.treasury2.DonateTabFragment.class.equals(controllerClass)) {
                                                        return (C) new AllianceTreasuryController();
                                                    }
                                                    if (app.alliance.treasury2.DonationsTabFragment.class.equals(controllerClass)) {
                                                        return (C) new AllianceTreasuryController();
                                                    }
                                                    if (app.alliance.treasury2.AllianceTreasuryTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.allianceTreasury.AllianceTreasuryScreenController();
                                                    }
                                                    // The alliance overview gets AllianceBase from the
                                                    // alliance members controller package.
                                                    if (app.alliance.overview.AllianceOverviewFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.allianceMembers.AllianceBase();
                                                    }
                                                    // The current, page, received and set-standing
                                                    // diplomacy screens each get a different
                                                    // alliance.diplomacy type.
                                                    // AllianceDiplomacySentFragment, near the end,
                                                    // shares AllianceSubPage with the received screen.
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyCurrentFragment.class.equals(controllerClass)) {
                                                        return (C) new alliance.diplomacy.AllianceDiplomacyPage();
                                                    }
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyPageFragment.class.equals(controllerClass)) {
                                                        return (C) new alliance.diplomacy.AllianceDiplomacyTabPage();
                                                    }
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyReceivedFragment.class.equals(controllerClass)) {
                                                        return (C) new alliance.diplomacy.AllianceSubPage();
                                                    }
                                                    if (app.alliance.diplomacy2.SetStandingView.class.equals(controllerClass)) {
                                                        return (C) new alliance.diplomacy.AllianceDiplomacySubPage();
                                                    }
                                                    // The members armies tab host, armies list,
                                                    // trainings and assign-to-group screens each get a
                                                    // different members2 type.
                                                    // AllianceMembersBattlesFragment, near the end, gets
                                                    // MembersGroupScreen.
                                                    if (app.alliance.members3.AllianceMembersArmiesTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.MembersArmiesScreen();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersArmiesFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.AllianceMembersScreen();
                                                    }
                                                    if (app.alliance.members3.AllianceMemberTrainingsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.MembersTabScreen();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersAssignToGroupFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.members2.MembersDetailScreen();
                                                    }
                                                    // The tax home gets AllianceTaxScreenController,
                                                    // apart from the AllianceTaxController the log and
                                                    // change screens share.
                                                    if (app.alliance.tax2.AllianceTaxFragment.class.equals(controllerClass)) {
                                                        return (C) new app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxScreenController();
                                                    }
                                                    // The tax log and tax change screens share
                                                    // AllianceTaxController.
                                                    if (app.alliance.tax2.AllianceTaxLogFragment.class.equals(controllerClass)) {
                                                        return (C) new app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxController();
                                                    }
                                                    if (app.alliance.tax2.AllianceTaxChangeFragment.class.equals(controllerClass)) {
                                                        return (C) new app.core.game.client.mvc.controller.alliance.allianceTax.AllianceTaxController();
                                                    }
                                                    // This CreateAllianceFragment, from
                                                    // app.alliance.create2, shares
                                                    // CreateAllianceController with
                                                    // JoinAllianceFragment. The ui.alliance.create class
                                                    // of the same simple name gets
                                                    // AllianceHomeController, and
                                                    // CreateAllianceTabsFragment gets
                                                    // AllianceTabController.
                                                    if (app.alliance.create2.CreateAllianceFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.create.CreateAllianceController();
                                                    }
                                                    // TorteTixView gets TorteTixScreen,
                                                    // WarIncomeFragment gets WarsTabScreen, WarsFragment
                                                    // gets TorteTixTabs, and WarBattlesView near the end
                                                    // gets RalleNexScreen, all from the wars package.
                                                    if (alliance.wars.TorteTixView.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.wars.TorteTixScreen();
                                                    }
                                                    if (alliance.armydonations.ArmyDonationsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.game.android.client.mvc.controller.alliance.armydonations.ArmyDonationsScreen();
                                                    }
                                                    if (alliance.wars.WarIncomeFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.wars.WarsTabScreen();
                                                    }
                                                    // AlliancePollsFragment gets PollsScreenController. The current,
                                                    // archive, vote and create poll screens share
                                                    // PollsController.
                                                    if (app.alliance.polls.AlliancePollsFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.alliancePolls.PollsScreenController();
                                                    }
                                                    if (app.alliance.polls.CurrentPollFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.alliancePolls.PollsController();
                                                    }
                                                    if (app.alliance.polls.ArchivePollsFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.alliancePolls.PollsController();
                                                    }
                                                    // ElectionsView gets AllianceMembersPage from
                                                    // alliance.elections.
                                                    if (app.alliance.elections2.ElectionsView.class.equals(controllerClass)) {
                                                        return (C) new alliance.elections.AllianceMembersPage();
                                                    }
                                                    // This AllianceBaseController comes from
                                                    // app.core.game.client.mvc.controller.alliance.allianceBase.
                                                    // AllianceFragment, near the end, gets a same-named
                                                    // class from app.alliance.base.
                                                    if (app.alliance.statistics.AllianceStatisticsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.core.game.client.mvc.controller.alliance.allianceBase.AllianceBaseController();
                                                    }
                                                    if (ui.alliance.description.OwnAllianceDescriptionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.alliance.description2.AllianceDescriptionController();
                                                    }
                                                    if (alliance.wars.WarsFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.wars.TorteTixTabs();
                                                    }
                                                    if (app.alliance.polls.CreatePollFragment.class.equals(controllerClass)) {
                                                        return (C) new l.a.a.a.r.a.k.alliancePolls.PollsController();
                                                    }
                                                    // The news tab host gets NewsLoader. The archive
                                                    // list, current list and archive view near the end
                                                    // share NewsController.
                                                    if (app.news.NewsTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.news.callback.NewsLoader();
                                                    }
                                                            // The daily quests fragment gets
                                                            // DailyQuestsLoader.
                                                            if (app.dailyquests.ui.DailyQuestsFragment.class.equals(controllerClass)) {
                                                                return (C) new service.callbacks.dailyquests.DailyQuestsLoader();
                                                            }
                                                                // LoginFragment, JoyGameLoginView and
                                                                // NewLoginFragment all get LoginNavigator.
                                                                // ForgotPasswordFragment, at the top, gets
                                                                // ForgotPasswordNavigator.
                                                                if (LoginFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.login.flow.LoginNavigator();
                                                                }
                                                                if (app.alliance.description2.AllianceDescriptionPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alliance.description2.AllianceDescriptionController();
                                                                }
                                                                if (app.ranking.RankingTabsFragment.class.equals(controllerClass)) {
                                                                    return (C) new l.a.a.a.r.a.callbacks.RankingCategoryController();
                                                                }
                                                                // TournamentsView gets the HoldingsController from
                                                                // app.tournament.callbacks, not the mapCallbacks
                                                                // HoldingsController that the two GlobalMapFragment
                                                                // classes receive.
                                                                if (TournamentsView.class.equals(controllerClass)) {
                                                                    return (C) new app.tournament.callbacks.HoldingsController();
                                                                }
                                                                // TordaTixFragment and TordaTixRankingFragment, near
                                                                // the end, share AllianceCallbackHolder. The
                                                                // tournament progress and tabs screens get
                                                                // ListCallbackHolder and TordaTixLoader.
                                                                if (app.tordatix.TordaTixFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.tournament.callbacks.AllianceCallbackHolder();
                                                                }
                                                                    // equals compares exact classes, so only
                                                                    // AbstractActOfRulingTabView itself matches. A
                                                                    // subclass passed in does not pick up this mapping
                                                                    // and keeps falling through the tests.
                                                                    // LanneTraTabsView, near the end, gets
                                                                    // LanneTraController.
                                                                    if (AbstractActOfRulingTabView.class.equals(controllerClass)) {
                                                                        return (C) new app.service.callback.LanneTraControllerBase();
                                                                    }
                                                                    // CraftingFragment and TotemFragment, near the end,
                                                                    // share CraftingScreen. RelicsTabView gets
                                                                    // CraftingTabScreen, ScrapFragment gets
                                                                    // CraftingDetailScreen and ForgeFragment gets
                                                                    // CraftingPresenter.
                                                                    if (app.crafting.relic.CraftingFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.client.game.ui.screens.controller.crafting.CraftingScreen();
                                                                    }
                                                                    if (RelicsTabView.class.equals(controllerClass)) {
                                                                        return (C) new app.client.game.ui.screens.controller.crafting.CraftingTabScreen();
                                                                    }
                                                                    if (ResourceDepotsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.service.callback.ResourceDepotsLoader();
                                                                    }
                                                                    if (alliance.boss.ui.AllianceBossFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.alliance.boss2.AllianceBossController();
                                                                    }
                                                                    if (alliance.boss.ui.AllianceBossAttackTab.class.equals(controllerClass)) {
                                                                        return (C) new app.alliance.boss2.AllianceBossTab();
                                                                    }
                                                                    // AllianceBossTab and AttacksTabFragment skip this
                                                                    // block and return BossPanelController.
                                                                    // AllianceBossFragment and AllianceBossAttackTab,
                                                                    // tested just above, get AllianceBossController and
                                                                    // AllianceBossTab instead.
                                                                    if (!app.alliance.boss2.AllianceBossTab.class.equals(controllerClass)
                                                                            && !alliance.boss.ui.AttacksTabFragment.class.equals(controllerClass)) {
                                                                        // Screens named in no test above; each gets the controller type that its class declares.
                                                                        if (ui.alliance.description.AllianceDescriptionFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.description2.AllianceDescriptionController();
                                                                        }
                                                                        if (ui.alliance.create.CreateAllianceFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.home.AllianceHomeController();
                                                                        }
                                                                        if (ui.politics.battles.WarriorOfTheDayFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.rallenex.RalleNexModule();
                                                                        }
                                                                        // The CydaRio tab host and the six calculator
                                                                        // screens after it each get a different cydario
                                                                        // type.
                                                                        if (tech.cynevio.CydaRioTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.CydaRioPage();
                                                                        }
                                                                        if (tech.cynevio.calc.TechCalcTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.ResearchTreeCallback();
                                                                        }
                                                                        if (tech.cynevio.calc.TempleCalcFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.AllianceBuildingCalculator();
                                                                        }
                                                                        if (tech.cynevio.calc.TechCalcFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.BuildingCalculator();
                                                                        }
                                                                        if (tech.cynevio.calc.ResearchCalcFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.AllianceTechnologyCalculator();
                                                                        }
                                                                        if (tech.cynevio.calc.AllianceCalcTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.BuildingTreeCallback();
                                                                        }
                                                                        if (tech.cynevio.calc.AllianceResearchCalcFragment.class.equals(controllerClass)) {
                                                                            return (C) new cydario.calc.ResearchCalculator();
                                                                        }
                                                                        // FyberVideoFragment gets FyberController and
                                                                        // ObmeZaFragment gets GenericController.
                                                                        if (fyber.ui.FyberVideoFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.fyber.FyberController();
                                                                        }
                                                                        if (obmeza.ObmeZaFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.ui.misc.GenericController();
                                                                        }
                                                                        // Quest replace and daily quest prizes share
                                                                        // DailyQuestsModule. QuestPagerFragment, near the
                                                                        // end, gets DailyQuestsLoader like
                                                                        // DailyQuestsFragment, and AchievementsPresenter
                                                                        // gets WheelOfFortuneService.
                                                                        if (app.dailyquests.QuestReplaceFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callbacks.dailyquests.DailyQuestsModule();
                                                                        }
                                                                        if (app.dailyquests.ui.DailyQuestsPrizesFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callbacks.dailyquests.DailyQuestsModule();
                                                                        }
                                                                        // The player and alliance rankings of this adapter
                                                                        // package share WorldBossController. The world boss
                                                                        // screen and its rules and rewards tabs share
                                                                        // WorldBossLoader.
                                                                        if (app.meldenor.defense.adapter.PlayerRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.WorldBossController();
                                                                        }
                                                                        if (app.meldenor.defense.adapter.WorldBossFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.WorldBossLoader();
                                                                        }
                                                                        if (app.meldenor.defense.adapter.WorldBossRulesTab.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.WorldBossLoader();
                                                                        }
                                                                        if (app.meldenor.defense.adapter.WorldBossRewardsTab.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.WorldBossLoader();
                                                                        }
                                                                        if (app.meldenor.defense.adapter.AllianceRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.WorldBossController();
                                                                        }
                                                                        // TowerOfKnowledgeFragment gets
                                                                        // ShopHotOffersController from app.renlarel.
                                                                        // SendMeldeNorFragment, near the end, gets
                                                                        // MeldeNorSendController from the same package.
                                                                        if (app.meldenor.defense.adapter.TowerOfKnowledgeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.ShopHotOffersController();
                                                                        }
                                                                        // The two great man creation screens, in the talents
                                                                        // and avatar packages, share PersonProfileLoader.
                                                                        if (app.meldenor.talents.CreateGreatManFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.i0.profile.PersonProfileLoader();
                                                                        }
                                                                        if (app.meldenor.avatar.GreatManCreateFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.i0.profile.PersonProfileLoader();
                                                                        }
                                                                        // The governments bonus effects, tab host and main
                                                                        // screen each get a different app.governments type.
                                                                        if (app.ui.governments.GovernmentsBonusEffectsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.governments.GovernmentsDetailScreen();
                                                                        }
                                                                        if (app.ui.governments.GovernmentsTabHostFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.governments.GovernmentsController();
                                                                        }
                                                                        if (app.ui.governments.GovernmentsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.governments.GovernmentsScreen();
                                                                        }
                                                                        // In the black market group, the healer shop, units
                                                                        // and resource screens share ShopPurchaseHandler,
                                                                        // the military, special and MeldeNor shop tabs share
                                                                        // ImperialItemsPresenter, and the host gets
                                                                        // ShopTabLoader. RegularShopFragment and
                                                                        // HotShopFragment, near the end, also get
                                                                        // ImperialItemsPresenter.
                                                                        if (app.blackmarket.ui.HealerShopFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop2.ShopPurchaseHandler();
                                                                        }
                                                                        if (app.blackmarket.ui.MilitaryShopTab.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsPresenter();
                                                                        }
                                                                        if (app.blackmarket.ui.SpecialTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsPresenter();
                                                                        }
                                                                        if (app.blackmarket.ui.BlackMarketUnitsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop2.ShopPurchaseHandler();
                                                                        }
                                                                        if (app.blackmarket.ui.MeldeNorShopTab.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsPresenter();
                                                                        }
                                                                        if (app.blackmarket.ui.BlackMarketHostFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop2.ShopTabLoader();
                                                                        }
                                                                        if (app.blackmarket.ui.BlackMarketResourceFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop2.ShopPurchaseHandler();
                                                                        }
                                                                        // The inventory page, chest and tab screens get
                                                                        // InventoryTabs, InventoryLoader and
                                                                        // InventoryTabModel.
                                                                        if (app.blackmarket.inventory.InventoryPageFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.inventory.InventoryTabs();
                                                                        }
                                                                        if (app.blackmarket.inventory.InventoryChestFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.inventory.InventoryLoader();
                                                                        }
                                                                        if (app.blackmarket.inventory.InventoryTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.inventory.InventoryTabModel();
                                                                        }
                                                                        if (app.ralsalio.dialog.RalsaLioPreviewFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.resourcedepots.RalsaLioController();
                                                                        }
                                                                        // CydaRioUnitsFragment gets CydaRioHost, as do the
                                                                        // economic and military CydaRio fragments near the
                                                                        // end.
                                                                        if (app.cydario.ui.CydaRioUnitsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.cydario.CydaRioHost();
                                                                        }
                                                                        // League ranking gets LeagueRankingHost and the
                                                                        // ranking menu gets RankingRoot.
                                                                        if (app.ranking.LeagueRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.callbacks.LeagueRankingHost();
                                                                        }
                                                                        if (app.ranking.RankingMenuFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.callbacks.RankingRoot();
                                                                        }
                                                                        // The social invite tab gets UserDataDialog and the
                                                                        // social profile pager gets UserDataController. The
                                                                        // social FriendInviteFragment, earlier, gets
                                                                        // UserDataScreen.
                                                                        if (app.social.invite.InviteFriendTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.userdata.UserDataDialog();
                                                                        }
                                                                        if (app.social.invite.SocialProfilePagerFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.userdata.UserDataController();
                                                                        }
                                                                        // Sanctuary bonuses get SanctuaryLoader and the
                                                                        // sanctuary screen gets SanctuaryViewBase.
                                                                        if (app.sanctuary.ui.SanctuaryBonusesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.sanctuary.SanctuaryLoader();
                                                                        }
                                                                        if (app.sanctuary.ui.SanctuaryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.sanctuary.SanctuaryViewBase();
                                                                        }
                                                                        // Both ProfileTabsFragment classes, in
                                                                        // app.profile.badges and app.profile.avatar2, get
                                                                        // MiscActionHandler. BadgesMedalsFragment and
                                                                        // ProfileFragment get MiscCallbackGroup, the type
                                                                        // the MilitaryProfileTab guard also returns.
                                                                        if (app.profile.badges.ProfileTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callback.misc.MiscActionHandler();
                                                                        }
                                                                        if (app.profile.badges.BadgesMedalsFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callback.misc.MiscCallbackGroup();
                                                                        }
                                                                        // The avatar chooser gets AvatarListController and
                                                                        // the avatar tab gets AvatarBaseController.
                                                                        if (app.profile.avatar2.AvatarChooserFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.profile.avatar.AvatarListController();
                                                                        }
                                                                        if (app.profile.avatar2.AvatarTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.profile.avatar.AvatarBaseController();
                                                                        }
                                                                        if (app.profile.avatar2.ProfileFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callback.misc.MiscCallbackGroup();
                                                                        }
                                                                        // TravellingMerchantFragment gets AllianceEntity
                                                                        // from app.game.alliance.
                                                                        if (app.simulator.params.TravellingMerchantFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.game.alliance.AllianceEntity();
                                                                        }
                                                                        // This inactive VillageFragment gets
                                                                        // GameMenuController, as do the ui VillageFragment,
                                                                        // ActivityLogFragment and PollsFragment.
                                                                        // VillageHoldingsDialog gets the same type from
                                                                        // createDialogController.
                                                                        if (app.village.inactive.VillageFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks.GameMenuController();
                                                                        }
                                                                        if (app.alliance.members3.AllianceMembersBattlesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.members2.MembersGroupScreen();
                                                                        }
                                                                        if (app.alliance.members3.AllianceMemberGroupsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.members2.MembersProfileScreen();
                                                                        }
                                                                        // AllianceCandidatesFragment gets ProfileOwner, like
                                                                        // most system message categories.
                                                                        if (app.alliance.candidates.AllianceCandidatesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.presenter.handlers.ProfileOwner();
                                                                        }
                                                                        if (app.alliance.diplomacy2.AllianceDiplomacySentFragment.class.equals(controllerClass)) {
                                                                            return (C) new alliance.diplomacy.AllianceSubPage();
                                                                        }
                                                                        if (app.alliance.description3.GuestAllianceDescriptionFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.description2.AllianceDescriptionController();
                                                                        }
                                                                        if (app.alliance.create2.CreateAllianceTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.create.AllianceTabController();
                                                                        }
                                                                        if (app.alliance.create2.JoinAllianceFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.create.CreateAllianceController();
                                                                        }
                                                                        // In the Viber group, InviteTabFragment and
                                                                        // InviteNewFragment share HolderControllerBase. The
                                                                        // friends, ranking and connect screens each get
                                                                        // their own callbacks type.
                                                                        if (app.viber.invite.ViberFriendsFragment.class.equals(controllerClass)) {
                                                                            return (C) new callbacks.FriendsLoader();
                                                                        }
                                                                        if (app.viber.invite.InviteTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new callbacks.HolderControllerBase();
                                                                        }
                                                                        if (app.viber.invite.RankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new callbacks.ControllerBaseB();
                                                                        }
                                                                        if (app.viber.invite.InviteNewFragment.class.equals(controllerClass)) {
                                                                            return (C) new callbacks.HolderControllerBase();
                                                                        }
                                                                        if (app.viber.invite.ViberConnectFragment.class.equals(controllerClass)) {
                                                                            return (C) new callbacks.ControllerBase();
                                                                        }
                                                                        // The tavern home gets ShopBaseScreen and its tabs
                                                                        // get TavernScreen. The current, old and buy ticket
                                                                        // screens share ImperialItemsScreen.
                                                                        if (app.tavern2.TavernHomeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.callbacks.ShopBaseScreen();
                                                                        }
                                                                        if (app.tavern2.TavernTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.callbacks.TavernScreen();
                                                                        }
                                                                        if (app.tavern2.TavernCurrentTicketsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.callbacks.ImperialItemsScreen();
                                                                        }
                                                                        if (app.tavern2.OldTicketsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.callbacks.ImperialItemsScreen();
                                                                        }
                                                                        if (app.tavern2.TavernBuyTicketsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.callbacks.ImperialItemsScreen();
                                                                        }
                                                                        // The generals, parameters and army simulator
                                                                        // screens share SimulatorAction. The simulator host
                                                                        // gets TabSwitchAction, and GeneralSelectFragment
                                                                        // near the end gets CommandCenterAction.
                                                                        if (app.commandcenter.simulator2.GeneralsSimulatorFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.commandcenter2.SimulatorAction();
                                                                        }
                                                                        if (app.commandcenter.simulator2.ParametersFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.commandcenter2.SimulatorAction();
                                                                        }
                                                                        if (app.commandcenter.simulator2.ArmySimulatorFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.commandcenter2.SimulatorAction();
                                                                        }
                                                                        if (app.commandcenter.simulator2.SimulatorFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.commandcenter2.TabSwitchAction();
                                                                        }
                                                                        // SpecialOfferFragment from app.specialoffers.ui
                                                                        // gets ExtraOfferScreen. The app.premium.offers
                                                                        // class of that name gets PremiumActelService from
                                                                        // the diamond purchase guard, and so does the
                                                                        // app.premium.offer.dialog class tested near the
                                                                        // end.
                                                                        if (app.specialoffers.ui.SpecialOfferFragment.class.equals(controllerClass)) {
                                                                            return (C) new offers.callbacks.ExtraOfferScreen();
                                                                        }
                                                                        if (app.specialoffers.ui.TutorialFirstOfferFragment.class.equals(controllerClass)) {
                                                                            return (C) new offers.callbacks.MiscOfferScreen();
                                                                        }
                                                                        if (app.news.NewsArchiveListFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.news.callback.NewsController();
                                                                        }
                                                                        if (app.news.NewsCurrentListFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.news.callback.NewsController();
                                                                        }
                                                                        if (app.news.NewsArchiveViewFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.news.callback.NewsController();
                                                                        }
                                                                        // BigThreePromotionFragment gets OfferScreen. The
                                                                        // tutorial first offer gets MiscOfferScreen, and the
                                                                        // drawing-down offer near the end gets
                                                                        // SpecialOfferScreen.
                                                                        if (app.premium.offers.BigThreePromotionFragment.class.equals(controllerClass)) {
                                                                            return (C) new offers.callbacks.OfferScreen();
                                                                        }
                                                                        if (app.premium.diamonds.VaultFragment.class.equals(controllerClass)) {
                                                                            return (C) new premium.callback.VaultModule();
                                                                        }
                                                                        if (app.premium.home.RedeemCodeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.premium.redeem.PremiumRedeemController();
                                                                        }
                                                                        // DeferredDiamondsFragment gets SimpleServiceModule
                                                                        // from service.extra.
                                                                        if (app.premium.offer.DeferredDiamondsFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.extra.SimpleServiceModule();
                                                                        }
                                                                        // MainMenuFragment gets InviteScreenBase, the same
                                                                        // type as the app.friends.invite
                                                                        // FriendInviteFragment.
                                                                        if (app.village.ui.MainMenuFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance2.InviteScreenBase();
                                                                        }
                                                                        // This VacationModeFragment, from
                                                                        // app.village.vacation, gets MainNavigator, the type
                                                                        // the three vacation views get from their guard. The
                                                                        // premium VacationModeFragment gets VillageModule.
                                                                        if (app.village.vacation.VacationModeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.login.flow.MainNavigator();
                                                                        }
                                                                        // The Evderix purchase tab host gets
                                                                        // EvderixController. The purchase and upgrade
                                                                        // screens share EvderixModule.
                                                                        if (app.evderix.purchase.EvderixPurchaseTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.evderix.EvderixController();
                                                                        }
                                                                        if (app.evderix.purchase.EvderixPurchaseFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.evderix.EvderixModule();
                                                                        }
                                                                        if (app.evderix.purchase.EvderixUpgradeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.evderix.EvderixModule();
                                                                        }
                                                                        // The fully qualified name here is the same
                                                                        // BuildScreenController class imported at the top,
                                                                        // so TownHallFragment shares that type with the
                                                                        // build and research screens.
                                                                        if (app.build.screen.TownHallFragment.class.equals(controllerClass)) {
                                                                            return (C) new org.pelrirel.android.v6.mvc.controller.build.BuildScreenController();
                                                                        }
                                                                        if (app.youtube.messages2.YoutubeMessagesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.youtube.YoutubeMessagesBase();
                                                                        }
                                                                        // BarbarianFastSearch gets MapSearchBase.
                                                                        // ScoutingSearchView and MapSearchAllianceFragment
                                                                        // share MapSearchController with the players and
                                                                        // search details screens near the end.
                                                                        if (app.map.search.BarbarianFastSearch.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.service.callback.MapSearchBase();
                                                                        }
                                                                        if (app.map.search.details.ScoutingSearchView.class.equals(controllerClass)) {
                                                                            return (C) new app.map.search2.MapSearchController();
                                                                        }
                                                                        if (app.map.search.details.MapSearchAllianceFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.map.search2.MapSearchController();
                                                                        }
                                                                        if (app.login.ui.JoyGameLoginView.class.equals(controllerClass)) {
                                                                            return (C) new app.login.flow.LoginNavigator();
                                                                        }
                                                                        if (app.login.ui.NewLoginFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.login.flow.LoginNavigator();
                                                                        }
                                                                        // FacebookRegistrationFragment gets
                                                                        // RegisterEmailPresenter, apart from the
                                                                        // RegisterPresenter of the four registration
                                                                        // screens.
                                                                        if (app.login.registration.FacebookRegistrationFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.register.flow.RegisterEmailPresenter();
                                                                        }
                                                                        // CydeNexV6Fragment gets CydeNexBase. CydeNexDialog
                                                                        // gets CydeNexParent from createDialogController.
                                                                        if (app.obviria.ui.CydeNexV6Fragment.class.equals(controllerClass)) {
                                                                            return (C) new app.cydenex.CydeNexBase();
                                                                        }
                                                                        // The attack templates list, setup screen and tab
                                                                        // host get three different commandcenter.templates
                                                                        // types.
                                                                        if (app.army.templates.TemplatesListFragment.class.equals(controllerClass)) {
                                                                            return (C) new commandcenter.templates.TemplateListController();
                                                                        }
                                                                        if (app.army.templates.AttackTemplateFragment.class.equals(controllerClass)) {
                                                                            return (C) new commandcenter.templates.TemplateSetupController();
                                                                        }
                                                                        if (app.army.templates.TemplatesTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new commandcenter.templates.TemplatesTabController();
                                                                        }
                                                                        if (app.quests.ui.AchievementsFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.quests.QuestRewardController();
                                                                        }
                                                                        if (app.quests.ui.QuestsTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.quests.QuestTabController();
                                                                        }
                                                                        // Each nomads screen gets its own ui.nomads type:
                                                                        // the schedule NomadsBaseController, the special
                                                                        // ranking SpecialRankingPresenter, the main ranking
                                                                        // MainRankingPresenter, the tab host
                                                                        // SpecialRankingController and the invasion
                                                                        // NomadsController.
                                                                        if (app.nomads.ranking.NomadsScheduleFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.nomads.NomadsBaseController();
                                                                        }
                                                                        if (app.nomads.ranking.NomadsSpecialRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.nomads.SpecialRankingPresenter();
                                                                        }
                                                                        if (app.nomads.ranking.NomadsRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.nomads.MainRankingPresenter();
                                                                        }
                                                                        if (app.nomads.ranking.RankingTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.nomads.SpecialRankingController();
                                                                        }
                                                                        if (app.nomads.ranking.NomadsInvasionFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.nomads.NomadsController();
                                                                        }
                                                                        if (app.messages.system.category.ArmyMovePartSuccessFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.presenter.handlers.ProfileOwner();
                                                                        }
                                                                        // ValdaRixFragment gets app.base.BaseController,
                                                                        // which shares its simple name with the imported
                                                                        // app.ui.controller.BaseController that bounds
                                                                        // createDialogController.
                                                                        if (app.valdarix.ValdaRixFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.base.BaseController();
                                                                        }
                                                                        // The help screens split three ways. Ask player
                                                                        // questions, contact us, ask player, ticket form,
                                                                        // help home and view ticket share
                                                                        // HelpTicketController. The three FAQ screens share
                                                                        // HelpControllerBase, and friend questions gets
                                                                        // HelpTicketsController.
                                                                        if (app.help.ui.AskPlayerQuestionsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        if (app.help.ui.FaqQuestionFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpControllerBase();
                                                                        }
                                                                        if (app.help.ui.ContactUsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        if (app.help.ui.FriendQuestionsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketsController();
                                                                        }
                                                                        if (app.help.ui.AskPlayerFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        if (app.help.ui.FaqCategoryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpControllerBase();
                                                                        }
                                                                        if (app.help.ui.TicketFormFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        if (app.help.ui.FaqQuestionsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpControllerBase();
                                                                        }
                                                                        if (app.help.ui.HelpHomeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        if (app.help.ui.ViewTicketFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.service.help.HelpTicketController();
                                                                        }
                                                                        // ScrapFragment gets CraftingDetailScreen,
                                                                        // TotemFragment shares CraftingScreen with
                                                                        // CraftingFragment, and ForgeFragment gets
                                                                        // CraftingPresenter.
                                                                        if (app.crafting.relic.ScrapFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.client.game.ui.screens.controller.crafting.CraftingDetailScreen();
                                                                        }
                                                                        if (app.crafting.relic.TotemFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.client.game.ui.screens.controller.crafting.CraftingScreen();
                                                                        }
                                                                        if (app.crafting.relic.ForgeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.client.game.ui.screens.controller.crafting.CraftingPresenter();
                                                                        }
                                                                        // MarketingFragment gets GdprBase. PrivacyFragment
                                                                        // gets a GdprController from
                                                                        // l.a.a.a.r.a.callbacks.gdpr, a different class from
                                                                        // the app.settings3 GdprController the realm screens
                                                                        // get.
                                                                        if (app.privacy.MarketingFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.callbacks.gdpr.GdprBase();
                                                                        }
                                                                        if (app.privacy.PrivacyFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.callbacks.gdpr.GdprController();
                                                                        }
                                                                        // Tournament progress gets ListCallbackHolder and
                                                                        // the tournament tabs get TordaTixLoader.
                                                                        // TordaTixRankingFragment, between them, shares
                                                                        // AllianceCallbackHolder with TordaTixFragment.
                                                                        if (app.tordatix.TournamentProgressFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.tournament.callbacks.ListCallbackHolder();
                                                                        }
                                                                        if (app.tordatix.TordaTixRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.tournament.callbacks.AllianceCallbackHolder();
                                                                        }
                                                                        if (app.tordatix.TournamentTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.tournament.callbacks.TordaTixLoader();
                                                                        }
                                                                        // The caves rewards tab and DorviDexFragment share
                                                                        // DorviDexController. Battle history, DorviDex
                                                                        // attack and DorviDex ranking, near the end, get
                                                                        // TabScreen, ReportScreen and
                                                                        // CavesRankingController.
                                                                        if (app.caves.ranking.RewardsTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks2.DorviDexController();
                                                                        }
                                                                        if (app.caves.ranking.DorviDexFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks2.DorviDexController();
                                                                        }
                                                                        if (app.market.merchant.MarketBuyFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.market.callbacks.BuyController();
                                                                        }
                                                                        if (app.market.merchant.ExchangeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.market.callbacks.ExchangeLoader();
                                                                        }
                                                                        if (alliance.wars.WarBattlesView.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.k.wars.RalleNexScreen();
                                                                        }
                                                                        // The holding and alliance army donation tabs get
                                                                        // ArmyDonateTabs and ArmyDonationsTabs.
                                                                        // ArmyDonationsFragment, earlier, gets
                                                                        // ArmyDonationsScreen.
                                                                        if (alliance.armydonations.HoldingArmyTabs.class.equals(controllerClass)) {
                                                                            return (C) new app.game.android.client.mvc.controller.alliance.armydonations.ArmyDonateTabs();
                                                                        }
                                                                        if (alliance.armydonations.AllianceArmyTabs.class.equals(controllerClass)) {
                                                                            return (C) new app.game.android.client.mvc.controller.alliance.armydonations.ArmyDonationsTabs();
                                                                        }
                                                                        // AllianceApplicationFragment gets
                                                                        // AllianceActionEntity from the alliance callback
                                                                        // package.
                                                                        if (alliance.application.AllianceApplicationFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.game.alliance.callback.AllianceActionEntity();
                                                                        }
                                                                        if (alliance.home.AllianceHomeMenu.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.callbacks.AllianceMainScreen();
                                                                        }
                                                                        // AllianceBossRewardsTab gets
                                                                        // AllianceBossController, the same type as
                                                                        // AllianceBossFragment.
                                                                        if (alliance.boss.ui.AllianceBossRewardsTab.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.boss2.AllianceBossController();
                                                                        }
                                                                        // The quotas tab gets DiamondQuotasController and
                                                                        // AllianceTreasuryFragment gets
                                                                        // DiamondScreenController. The treasury actions,
                                                                        // diamond log and total treasury screens near the
                                                                        // end share DiamondTreasuryController.
                                                                        if (alliance.treasury.quotas.AllianceTreasuryQuotasTab.class.equals(controllerClass)) {
                                                                            return (C) new app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondQuotasController();
                                                                        }
                                                                        if (alliance.treasury.quotas.AllianceTreasuryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondScreenController();
                                                                        }
                                                                        if (economy.happiness.EconomyHappinessFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.ui.economy.EconomyController();
                                                                        }
                                                                        if (economy.happiness.EconomyFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.ui.economy.EconomyTabLoader();
                                                                        }
                                                                        // The Halloween event gets
                                                                        // SpecialEventRulesController, the points and
                                                                        // candies rankings share SpecialEventHost, and the
                                                                        // winter event gets SpecialEventTabController.
                                                                        if (specialevent.HalloweenEventFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.events.SpecialEventRulesController();
                                                                        }
                                                                        if (specialevent.PointsRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.events.SpecialEventHost();
                                                                        }
                                                                        if (specialevent.CandiesRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.events.SpecialEventHost();
                                                                        }
                                                                        if (specialevent.WinterEventFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.events.SpecialEventTabController();
                                                                        }
                                                                        // The privacy policy and terms of use views share
                                                                        // PushSettingsModule with the settings screens.
                                                                        // Their tab host gets SettingsStatusController.
                                                                        if (l.a.a.a.r.c.v1.settings.PrivacyPolicyView.class.equals(controllerClass)) {
                                                                            return (C) new app.settings2.PushSettingsModule();
                                                                        }
                                                                        if (l.a.a.a.r.c.v1.settings.TermsOfUseView.class.equals(controllerClass)) {
                                                                            return (C) new app.settings2.PushSettingsModule();
                                                                        }
                                                                        if (l.a.a.a.r.c.v1.settings.TermsOfUseTabsView.class.equals(controllerClass)) {
                                                                            return (C) new app.settings2.SettingsStatusController();
                                                                        }
                                                                        if (l.a.a.a.r.c.lannetra.LanneTraTabsView.class.equals(controllerClass)) {
                                                                            return (C) new app.service.callback.LanneTraController();
                                                                        }
                                                                        // RegularShopFragment and HotShopFragment share
                                                                        // ImperialItemsPresenter. ShopPagerFragment, between
                                                                        // them, gets ImperialItemsLoader.
                                                                        if (l.a.a.a.r.c.shop.RegularShopFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsPresenter();
                                                                        }
                                                                        if (l.a.a.a.r.c.shop.ShopPagerFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsLoader();
                                                                        }
                                                                        if (l.a.a.a.r.c.shop.HotShopFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.shop.imperialitems.ImperialItemsPresenter();
                                                                        }
                                                                        if (l.a.a.a.r.c.christmasgift.ChristmasGiftFragment.class.equals(controllerClass)) {
                                                                            return (C) new ui.ranking.RankingBaseController();
                                                                        }
                                                                        // Realm info gets VillageLoader and the realms tab
                                                                        // gets VillageControllerBase.
                                                                        if (l.a.a.a.r.c.realminfo.RealmInfoFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.ui.controller.village.VillageLoader();
                                                                        }
                                                                        if (l.a.a.a.r.c.realminfo.RealmsTab.class.equals(controllerClass)) {
                                                                            return (C) new app.ui.controller.village.VillageControllerBase();
                                                                        }
                                                                        // WarChildFragment gets MissionsBaseScreen and
                                                                        // ChatTabFragment gets MissionTabController.
                                                                        // ChatTabView, near the end, gets ChatController.
                                                                        if (l.a.a.a.r.c.warchild.WarChildFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.missions.base.MissionsBaseScreen();
                                                                        }
                                                                        if (client.game.android.core.mvc.view.chat.ChatTabFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.missions.callbacks.MissionTabController();
                                                                        }
                                                                        if (app.commandcenter.telvidex2.TelviDexDetailsFragment.class.equals(controllerClass)) {
                                                                            return (C) new telvidex.TelviDexDetailsFragment();
                                                                        }
                                                                        // This SpecialOfferFragment, from
                                                                        // app.premium.offer.dialog, gets
                                                                        // PremiumActelService. That is the type the diamond
                                                                        // purchase guard returns and the type the two offer
                                                                        // dialogs get from createDialogController.
                                                                        if (app.premium.offer.dialog.SpecialOfferFragment.class.equals(controllerClass)) {
                                                                            return (C) new premium.callback.PremiumActelService();
                                                                        }
                                                                        // Forked views (@ViewForked) get the controller of the view
                                                                        // they stand in for, or its @ControllerForked one; screens
                                                                        // that cast their controller get that type.
                                                                        if (alliance.boss.ui.DonateTabFragment.class.equals(controllerClass)) {
                                                                            // DonateTabFragment in the boss UI package gets
                                                                            // BossPanelController, the type this block's guard
                                                                            // also returns for AllianceBossTab and
                                                                            // AttacksTabFragment.
                                                                            return (C) new app.alliance.boss2.BossPanelController();
                                                                        }
                                                                        if (alliance.treasury.quotas.TreasuryActionsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController();
                                                                        }
                                                                        if (alliance.treasury.quotas.DiamondLogFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController();
                                                                        }
                                                                        if (alliance.treasury.quotas.TotalTreasuryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController();
                                                                        }
                                                                        // AlliancePremiumBonusesFragment gets
                                                                        // AlliancePremiumScreen, as does
                                                                        // AlliancePremiumDonateTabView earlier.
                                                                        if (app.alliance.premium.AlliancePremiumBonusesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumScreen();
                                                                        }
                                                                        if (app.alliance3.AllianceFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.base.AllianceBaseController();
                                                                        }
                                                                        if (app.alliance.members4.AllianceMembersJoinView.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.members2.MembersProfileScreen();
                                                                        }
                                                                        if (app.alliance.members4.AllianceMembersRefreshView.class.equals(controllerClass)) {
                                                                            return (C) new app.alliance.members2.MembersProfileScreen();
                                                                        }
                                                                        // BarracksUpgradeFragment, from app.barracks2, gets
                                                                        // BarracksUpgradeUnitController, the type
                                                                        // BarracksUpgradeUnitFragment gets inside the first
                                                                        // block.
                                                                        if (app.barracks2.BarracksUpgradeFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.barracks.BarracksUpgradeUnitController();
                                                                        }
                                                                        if (app.caves.ranking.BattleHistoryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks2.TabScreen();
                                                                        }
                                                                        if (app.caves.ranking.DorviDexAttackFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks2.ReportScreen();
                                                                        }
                                                                        if (app.caves.ranking.DorviDexRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks2.CavesRankingController();
                                                                        }
                                                                        // These two tabs come from static factory methods on
                                                                        // CydaRioTab rather than a constructor, one for the
                                                                        // economy tab and one for the military tab. Whether
                                                                        // each call yields a new object depends on those
                                                                        // methods.
                                                                        if (app.cydario.ui.CydaRioMainFragment.class.equals(controllerClass)) {
                                                                            return (C) app.cydario.CydaRioTab.createEconomyTab();
                                                                        }
                                                                        if (app.cydario.ui.CydaRioSecondaryFragment.class.equals(controllerClass)) {
                                                                            return (C) app.cydario.CydaRioTab.createMilitaryTab();
                                                                        }
                                                                        if (app.cydario.ui.CydaRioEconomicFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.cydario.CydaRioHost();
                                                                        }
                                                                        if (app.cydario.ui.CydaRioMilitaryFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.cydario.CydaRioHost();
                                                                        }
                                                                        if (app.dailyquests.QuestPagerFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callbacks.dailyquests.DailyQuestsLoader();
                                                                        }
                                                                        if (app.dailyquests.ui.AchievementsPresenter.class.equals(controllerClass)) {
                                                                            return (C) new service.callbacks.dailyquests.WheelOfFortuneService();
                                                                        }
                                                                        if (app.elvetor.ui.ElvetorFragment.class.equals(controllerClass)) {
                                                                            return (C) new l.a.a.a.r.a.elvetor.ElvetorController();
                                                                        }
                                                                        // The app.map.search.details MapSearchFragment gets
                                                                        // MapSearchTabsController. Its players and search
                                                                        // details screens share MapSearchController.
                                                                        if (app.map.search.details.MapSearchFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.map.search2.MapSearchTabsController();
                                                                        }
                                                                        if (app.map.search.details.MapSearchPlayersFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.map.search2.MapSearchController();
                                                                        }
                                                                        if (app.map.search.details.SearchDetailsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.map.search2.MapSearchController();
                                                                        }
                                                                        if (app.meldenor.defense.adapter.SendMeldeNorFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.renlarel.MeldeNorSendController();
                                                                        }
                                                                        if (app.polls.PollsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.callbacks.GameMenuController();
                                                                        }
                                                                        if (app.profile.avatar2.ProfileTabsFragment.class.equals(controllerClass)) {
                                                                            return (C) new service.callback.misc.MiscActionHandler();
                                                                        }
                                                                        if (app.specialoffers.ui.DrawingDownOfferFragment.class.equals(controllerClass)) {
                                                                            return (C) new offers.callbacks.SpecialOfferScreen();
                                                                        }
                                                                        // BarbarianThreatView gets AllianceDetailPresenter.
                                                                        if (app.ui.barbarian.BarbarianThreatView.class.equals(controllerClass)) {
                                                                            return (C) new alliance.AllianceDetailPresenter();
                                                                        }
                                                                        if (org.pelrirel.android.v6.mvc.view.chat.ChatTabView.class.equals(controllerClass)) {
                                                                            return (C) new client.game.android.core.mvc.controller.chat.ChatController();
                                                                        }
                                                                        // GeneralSelectFragment is the last screen test. Any
                                                                        // class still unmatched after it goes to the dialog
                                                                        // table.
                                                                        if (app.commandcenter.simulator2.GeneralSelectFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.commandcenter2.CommandCenterAction();
                                                                        }
                                                                        // Reached only when no test matched and the class is
                                                                        // named in no guard. A null class also ends here
                                                                        // when the forked check was skipped. Dialog classes
                                                                        // get theirs from the dialog table in createDialogController.
                                                                        return (C) createDialogController((Class) controllerClass);
                                                                    }
                                                                    return (C) new app.alliance.boss2.BossPanelController();
                                                }
                                                // Only BarracksTabsFragment and
                                                // RalleNexResultFragment reach this line.
                                                return (C) new app.tabs.RalleNexTabs();
                                            }
                                            // Only HealerTabsFragment and
                                            // RalleNexArmiesFragment reach this line.
                                            return (C) new app.tabs.CommandCenterController();
                                        }
                                        return (C) new app.bank.BankLoanPayOff();
                                    }
                                    return (C) new ui.commandcenter.CommandCenterBaseController();
                                }
                                return (C) new service.callback.misc.MiscCallbackGroup();
                            }
                            return (C) new premium.callback.PremiumActelService();
                        }
                        // Only the two PremiumHomeFragment classes reach this line.
                        return (C) new premium.callback.AlliancePremiumService();
                    }
                    // Only the vacation views reach this line.
                    return (C) new app.login.flow.MainNavigator();
                }
                // Only the four end-realm screens reach this line.
                return (C) new app.login.flow.HomePresenter();
            }
            return (C) new l.a.a.a.r.a.mapCallbacks.HoldingsController();
        }
        return (C) new app.barracks.BarracksRecruitController();
    }




    public static <E extends Serializable, C extends BaseController> C createDialogController(Class<? extends BaseLoadingDialog<E, C>> dialogClass) {
        if (PelriRelV6App.isRemoteConfigLoaded) {
            ControllerForked controllerForkedAnnotation = dialogClass.getAnnotation(ControllerForked.class);
            if (controllerForkedAnnotation != null) {
                BaseController controller = null;
                try {
                    // A reflective failure is printed and the lookup falls through to the table,
                    // as in createController.
                    controller = (BaseController) controllerForkedAnnotation.value().newInstance();
                } catch ( InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                if (controller != null) {
                    return (C) controller;
                }
            }
        }
        // The special and dynamic offer dialogs share PremiumActelService.
        if (SpecialOfferDialog.class.equals(dialogClass) ||
                DynamicOfferDialog.class.equals(dialogClass)) {
            return (C) new PremiumActelService();
        }

        if (TerrainDialog.class.equals(dialogClass)) {
            return (C) new MapController();
        }
        if (FoundOptionsDialog.class.equals(dialogClass)) {
            return (C) new FoundBaseScreen();
        }

        // MyHoldingDialog and UnderConstructionDialog, further down, share DestroyPointLoader.
        if (MyHoldingDialog.class.equals(dialogClass)) {
            return (C) new DestroyPointLoader();
        }

        if (NeutralCastleDialog.class.equals(dialogClass)) {
            return (C) new NeutralCastleController();
        }
        if (RallyPointDialog.class.equals(dialogClass)) {
            return (C) new ForwarderOwnerBase();
        }

        // All three vassal dialogs, mine, ally and enemy, share TributeController.
        if (MyVassalDialog.class.equals(dialogClass)) {
            return (C) new TributeController();
        }

        if (AllyVassalDialog.class.equals(dialogClass)) {
            return (C) new TributeController();
        }

        if (EnemyVassalDialog.class.equals(dialogClass)) {
            return (C) new TributeController();
        }

        if (NpcHoldingDialog.class.equals(dialogClass)) {
            return (C) new TertiaryOwnerBase();
        }

        // The colony, military point and commercial point destroy fragments share
        // HoldingDialogAction. DestroyRallyPointFragment, below, shares ForwarderOwnerBase with
        // RallyPointDialog.
        if (DestroyColonyFragment.class.equals(dialogClass)) {
            return (C) new HoldingDialogAction();
        }

        if (DestroyMilitaryPointFragment.class.equals(dialogClass)) {
            return (C) new HoldingDialogAction();
        }

        if (DestroyCommercialPointFragment.class.equals(dialogClass)) {
            return (C) new HoldingDialogAction();
        }

        if (DestroyRallyPointFragment.class.equals(dialogClass)) {
            return (C) new ForwarderOwnerBase();
        }

        // Both ally/enemy holding dialogs share AllianceController.
        if (AllyEnemyHoldingDialog.class.equals(dialogClass)) {
            return (C) new AllianceController();
        }

        if (AllyEnemyHoldingActionsDialog.class.equals(dialogClass)) {
            return (C) new AllianceController();
        }

        if (UnderConstructionDialog.class.equals(dialogClass)) {
            return (C) new DestroyPointLoader();
        }

        // RankingPlayerDialog exists in two packages, and both classes get RankingHost.
        // AllianceRankingDialog gets RankingHostView, and RankingAllianceDialog gets
        // AllianceHomeScreen.
        if (RankingPlayerDialog.class.equals(dialogClass)) {
            return (C) new RankingHost();
        }

        if (AllianceRankingDialog.class.equals(dialogClass)) {
            return (C) new RankingHostView();
        }

        if (BuildPricesDialog.class.equals(dialogClass)) {
            return (C) new EmptyBuildScreenCallback();
        }

        if (BarbarianCampDialog.class.equals(dialogClass)) {
            return (C) new SecondaryOwnerBase();
        }

        if (VillageHoldingsDialog.class.equals(dialogClass)) {
            return (C) new GameMenuController();
        }

        if (RateUsDialog.class.equals(dialogClass)) {
            return (C) new SettingsScreen();
        }

        if (WorldBossMapDialog.class.equals(dialogClass)) {
            return (C) new ParentController();
        }

        if (CydeNexDialog.class.equals(dialogClass)) {
            return (C) new CydeNexParent();
        }

        if (client.game.android.core.mvc.view.chat.RankingPlayerDialog.class.equals(dialogClass)) {
            return (C) new RankingHost();
        }

        if (ranking.alliance.RankingAllianceDialog.class.equals(dialogClass)) {
            return (C) new app.alliance.home2.AllianceHomeScreen();
        }

        // Any class matched above has already returned. Everything else, including screens passed
        // down from createController, ends with a new AnimationEntity.
        return (C) new AnimationEntity();
    }

    /**
     * Loads the unit background and scales it by 1.5 with filtering. Sizes are truncated to int,
     * so a 100 x 75 bitmap becomes 150 x 112. A null load is returned unchanged.
     */
    public static Bitmap loadScaledBitmap(Context context, String filename) {
        Bitmap retVal = BitmapUtils.getUnitBackground(context, filename, false);
        if (retVal != null) {
            double scale = 1.5;
            retVal = Bitmap.createScaledBitmap(retVal, (int) (retVal.getWidth() * scale), (int) (retVal.getHeight() * scale), true);
        }
        return retVal;
    }

    /**
     * Uses PelriRelV6App.instance as the context, so it needs no caller context once the app
     * singleton is set.
     */
    public static Bitmap loadBitmap(String filename) {
        return BitmapUtils.loadCachedBitmap(PelriRelV6App.instance, filename, false, 0, 0);
    }

    /**
     * Creates the Gson on the first call and keeps it in cachedHelper for later calls.
     */
    public static Gson getCachedHelper() {
        if (cachedHelper == null) {
            cachedHelper = DialogUtils.createGson();
        }
        return cachedHelper;
    }

    /**
     * Double-checked lazy open of the main expansion file. The unlocked read of the volatile field
     * returns at once when the file is already open, and the locked re-check stops two threads
     * from both opening it. The file is opened with ObbConfig.obbVersion and patch version 0. If
     * opening throws IOException, the field stays null, this call returns null and the next call
     * tries again. The context is used only by the call that opens the file.
     */
    public static com.android.vending.expansion.zipfile.ZipResourceFile getMainZipFile(Context context, String obbFilePath) {
        if (imageLoader != null) {
            return imageLoader;
        }
        synchronized (com.android.vending.expansion.zipfile.ZipResourceFile.class) {
            if (imageLoader == null) {
                Log.d("kor1", "creating MAIN zip file");
                try {
                    AppUtils.imageLoader = com.android.vending.expansion.zipfile.APKExpansionSupport.getAPKExpansionZipFile(context, app.obb.ObbConfig.obbVersion, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("kor1", "getting MAIN zip file");
        }
        return imageLoader;
    }

    private static final String PREF_LAST_READ_CHAT = "last_read_chat";


    /**
     * Returns the saved chat key if it equals one of the three tracking extras, else extraOne.
     * Example: with extras 1=a, 2=b, 3=c, a saved key b returns b and a saved key z returns a.
     * With no extras set the result is null whatever is saved.
     */
    public static
    @Nullable
    String getLastReadChat() {
        // An empty string counts as unset just like null, so a stored empty value causes the
        // preference to be reread on every call.
        if (buttonKey == null || buttonKey.equals("")) {
            buttonKey = SessionUtils.getPrefString(PREF_LAST_READ_CHAT, null);
        }
        // Each extra is null-checked before the comparison, so an unset extra never matches.
        if (buttonKey != null) {
            if (extraOne != null && buttonKey.equals(extraOne)) {
                return buttonKey;
            }
            if (extraTwo != null && buttonKey.equals(extraTwo)) {
                return buttonKey;
            }
            if (extraThree != null && buttonKey.equals(extraThree)) {
                return buttonKey;
            }
        }
        return extraOne;
    }

    /**
     * Turns the key from getLastReadChat into a position: 1 for extraTwo, 2 for extraThree, and 0
     * for anything else, including extraOne and null. extraTwo is tested first, so if extraOne and
     * extraTwo hold the same key the index is 1.
     */
    public static int getLastReadChatIndex() {
        String lastChat = getLastReadChat();
        if (lastChat != null) {
            if (extraTwo != null && lastChat.equals(extraTwo)) {
                return 1;
            }
            if (extraThree != null && lastChat.equals(extraThree)) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Looks the key up as text, so "27" and "bonus_27" are different keys with different
     * drawables, and a key such as "027" matches nothing. Unknown keys give 0, which is not a
     * valid resource id. A null key throws NullPointerException, as any switch on a String does.
     */
    public static int getParameterIcon(String key) {
        switch (key) {
            case "attacker_wonder_bonus":
                //same drawable as defender wonder bonus

            case "defender_wonder_bonus":
                return R.drawable.temple_of_doom_wonder_bonus;

            case "terrain":
                return R.drawable.parameter_terrain;

            case "morale":
                return R.drawable.morale_bonus;

            case "attackPenalty":
                return R.drawable.parameter_attack_penalty;

            case "premium":
                return R.drawable.parameter_premium;

            case "12":
                return R.drawable.sanct_alliance_fortress_hp_bonus;

            case "13":
                return R.drawable.sanct_alliance_archers_bonus;

            case "14":
                return R.drawable.sanct_alliance_melee_bonus;

            case "15":
                return R.drawable.sanct_alliance_horse_bonus;

            case "16":
                return R.drawable.sanct_alliance_army_hp_bonus;

            case "27":
                return R.drawable.parameter_27;

            case "28":
                return R.drawable.parameter_28;

            case "29":
                return R.drawable.parameter_29;

            case "30":
                return R.drawable.parameter_30;

            case "33":
                return R.drawable.parameter_33;

            case "251":
                return R.drawable.parameter_251;

            case "252":
                return R.drawable.parameter_252;

            case "253":
                return R.drawable.war_horses_lvl_bonus;

            case "254":
                return R.drawable.parameter_254;

            case "257":
                return R.drawable.fortification_lvl_bonus;

            case "260":
                return R.drawable.parameter_260;

            case "265":
                return R.drawable.siege_upgrades_lvl_bonus;

            case "5011":
                return R.drawable.alliance_premium_bonus;

            case "capital":
                return R.drawable.parameter_capital;

            case "morale_penalty":
                return R.drawable.enemy_morale_penalty_bonus;

            case "formation":
                return R.drawable.parameter_formation;

            case "bonus_27":
                return R.drawable.yew_bonus;

            case "bonus_28":
                return R.drawable.coal_bonus;

            case "bonus_29":
                return R.drawable.horseshoe_bonus;

            case "bonus_30":
                return R.drawable.granite_bonus;

            case "fortressBroken":
                return R.drawable.parameter_fortress_broken;

            default:
                return 0;

        }
    }

    /**
     * Passes the key and the UserSingleton user id to LocaleHelper.format.
     * canShowRelicsClaimDialog calls it with a key that contains a %d placeholder.
     */
    public static String getLocalizedString(String key) {
        return LocaleHelper.format(key, UserSingleton.getInstance().userId);
    }

    /**
     * Converts a numeric login type code with LoginType.fromCode and resolves it through the
     * cached lookup below.
     */
    public static AuthProvider getLoginHandlerById(int type) {
        return getLoginHandler(UserSingleton.LoginType.fromCode(type));
    }

    /**
     * Providers are chosen by the enum ordinal, not by name: ordinals 1 to 4 map to the Facebook,
     * weak-activity, no-op and empty providers. Ordinal 0 and any higher ordinal leave handler
     * null, and that null is stored. Such a type therefore gets null on every call, and the switch
     * runs again each time.
     */
    public static AuthProvider getLoginHandler(UserSingleton.LoginType loginType) {
        if (loginHandlers == null) {
            loginHandlers = new HashMap<>();
        }
        AuthProvider handler = loginHandlers.get(loginType);
        if (handler == null) {
            switch (loginType.ordinal()) {
                case 1:
                    handler = new FacebookAuthProvider();
                    break;
                case 2:
                    handler = new WeakActivityAuthProvider();
                    break;
                case 3:
                    handler = new NoOpAuthProvider();
                    break;
                case 4:
                    handler = new EmptyAuthProvider();
                    break;
            }
            loginHandlers.put(loginType, handler);
        }
        return handler;
    }

    /**
     * Formats a duration as a clock string: HH:mm for more than one hour, otherwise mm:ss. The
     * store is fixed to POCKET_KINGDOMS_MBC here, so the English locale is used.
     */
    public static String formatTime(long miliseconds) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        Locale myLocale;
        if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {
            myLocale = Locale.ENGLISH;
        } else {
            myLocale = Locale.getDefault();
        }
        SimpleDateFormat sdf;
        if (miliseconds > 60 * 60 * 1000) {
            sdf = new SimpleDateFormat("HH:mm", myLocale);
        } else {
            sdf = new SimpleDateFormat("mm:ss", myLocale);
        }
        // SimpleDateFormat renders in the default time zone, so the zone's raw offset is
        // subtracted first to make the epoch-based Date read as the bare duration. Example: 90,000
        // ms is not over 3,600,000, so it prints as mm:ss, 01:30. 7,500,000 ms prints as HH:mm,
        // 02:05.
        miliseconds = miliseconds - TimeZone.getDefault().getRawOffset();
        Date date = new Date(miliseconds);
        return sdf.format(date);

    }

    /**
     * Null data, or a link or link title that is null or empty, counts as incomplete.
     */
    public static boolean isDataComplete(MessagesSystemCategoryEntity.ItemsItem.Data data) {
        return !(data == null ||
                data.getLink() == null || data.getLink().equals("") ||
                data.getLinkTittle() == null || data.getLinkTittle().equals(""));
    }

    /**
     * Rebuilds both event maps from an EventEntity. Any other type leaves everything unchanged,
     * and so does null, because instanceof is false for null. campaignName is set to the entity's
     * server date before the loop. Both maps are cleared first, so an event absent from the new
     * entity disappears, and a map stays null when no event of its kind arrives. Events with the
     * same sub-type or name overwrite earlier ones.
     */
    public static void loadEvents(Serializable entity) {
        if (entity != null && entity instanceof EventEntity) {
            EventEntity eventsEntity = (EventEntity) entity;
            campaignName = eventsEntity.getServerDate();
            eventsById = null;
            eventsByName = null;
            for (EventEntity.Event event : eventsEntity.getAvailableEvents()) {
                //achievements are cached by id
                if (event.getName().equals("ACHIEVEMENT")) {
                    if (AppUtils.eventsById == null) {
                        AppUtils.eventsById = new SparseArray<>();
                    }
                    AppUtils.eventsById.put(event.getSubType(), event);
                } else {
                    if (AppUtils.eventsByName == null) {
                        AppUtils.eventsByName = new HashMap<>();
                    }
                    AppUtils.eventsByName.put(event.getName(), event);
                }
            }
        }
    }

    /**
     * Billing client for a payment provider id: the store's own manager where it has one, else
     * Google Play billing.
     */
    public static app.billing.BillingClient2 createPanelForType(int paymentProviderId) {
        // Provider ids 9 and 24 both map to the CafeBazaar manager. Every id not listed, including
        // 0 and negatives, gets Google Play billing. A new manager is built on each call.
        switch (paymentProviderId) {
            case 5:
                return new store.amazon.AmazonBillingManager();
            case 9:
            case 24:
                return new store.cafebazaar.CafeBazaarBillingManager();
            case 17:
                return new store.emperors.GameOfEmperorsBillingManager();
            case 26:
                return new store.cartoongen.CartoonGenBillingManager();
            default:
                return new app.billing.google.GooglePlayBilling();
        }
    }

    /**
     * Uses the bitmap cache of the app.ui.helpers AppUtils, a different class with the same simple
     * name, hence the full name. The result is true when an entry exists for this exact filename.
     */
    public static boolean isBitmapCached(String filename) {
        return app.ui.helpers.AppUtils.getBitmapCache().get(filename) != null;
    }

    /**
     * Applies a dialog preset to args. The number first goes through EnumUnboxing.ordinal, so the
     * case taken is the one that mapping yields, not the number itself. A case that writes a key
     * replaces any value the caller put there before the call. A value matching no case leaves
     * args unchanged.
     */
    public static void putDialogDefaults(int severity, Bundle args) {
        switch (EnumUnboxing.ordinal(severity)) {
            case 0:
                args.putInt("title_txt_id", R.string.dialog_title_confirmation);
                args.putInt("icon_r_id", R.drawable.img_system_messages_question);
                args.putBoolean("positive_bnt", true);
                args.putBoolean("negative_bnt", true);
                args.putInt("btn_background_res", R.drawable.button_green_selector);
                break;
            case 1:
                args.putInt("title_txt_id", R.string.dialog_title_success);
                args.putInt("icon_r_id", R.drawable.img_system_messages_positive);
                break;
            case 2:
                args.putInt("title_txt_id", R.string.dialog_title_error);
                args.putInt("icon_r_id", R.drawable.img_system_messages_negative);
                break;
            case 3:
                args.putInt("title_txt_id", R.string.dialog_title_notice);
                args.putInt("icon_r_id", R.drawable.img_system_messages_neutral);
                break;
            case 4:
                args.putInt("title_txt_id", R.string.dialog_title_locked);
                args.putInt("icon_r_id", R.drawable.padlock_circle);
                break;
            // This case adds no text. It turns on the positive or negative button only when a text
            // id for it is already in args. Example: args holding only positive_bnt_txt_id gets
            // positive_bnt true and no negative button.
            case 5:
                if (args.containsKey("positive_bnt_txt_id"))
                    args.putBoolean("positive_bnt", true);
                if (args.containsKey("negative_btn_txt_id"))
                    args.putBoolean("negative_bnt", true);
                break;
            // Only the neutral button flag is set, and titles and icons stay as the caller gave
            // them.
            case 6:
                args.putBoolean("neutral_btn", true);
                break;
            // The locked title and padlock icon, the same values as the locked case above.
            case 9:
                args.putInt("title_txt_id", R.string.dialog_title_locked);
                args.putInt("icon_r_id", R.drawable.padlock_circle);
        }
    }

    /**
     * Returns true when the preference has never been written. The key comes from
     * getLocalizedString. mergeRelics consults this only while no relics are held.
     */
    public static boolean canShowRelicsClaimDialog() {
        return SessionUtils.getBoolPref(
                AppUtils.getLocalizedString("can_show_relics_claim_dialog_%d"), true);
    }

    public static boolean flagOne;

    /**
     * Writes the key getReferrerCampaignName reads. commit writes synchronously on the calling
     * thread.
     */
    public static void saveCampaignName(Context mContext, String name) {
        Log.d("Campaign name", "name: " + name);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refferer_campaign_name", name);
        editor.commit();
    }

    /**
     * Stores the invite code in the same default preferences under its own key. This class never
     * reads it back.
     */
    public static void saveInviteCode(Context mContext, String inviteCode) {
        Log.d("Invite code", "name: " + inviteCode);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refferer_campaign_invite_code", inviteCode);
        editor.commit();
    }

    /**
     * Returns the same default controller that createDialogController falls back to.
     */
    @SuppressWarnings("unchecked")
    public static <C extends ViewController> C createDefaultController() {
        return (C) new AnimationEntity();
    }


    /**
     * Reports a quest type's event once every quest in the array is finished. Nothing happens
     * unless eventsByName holds questTypeName, and an empty array counts as not completed.
     * Example: for a type T with three finished quests, the event for T is appended to the
     * returned list, removed from the map and tracked once. The caller's list is appended to and
     * returned, or a new one is made. Null comes back when nothing was added and none was passed.
     */
    public static ArrayList<EventEntity.Event>
    collectCompletedEvents(DailyQuestsEntity.QuestItem[] quests, String questTypeName, @Nullable ArrayList<EventEntity.Event> completedEvents) {
        if (quests != null && eventsByName != null && eventsByName.containsKey(questTypeName)) {


            boolean isCompleted = quests.length > 0;

            // One unfinished quest is enough to stop the loop, and later quests are not checked.
            for (DailyQuestsEntity.QuestItem quest : quests) {
                if (!quest.isFinished()) {
                    isCompleted = false;
                    break;
                }
            }

            if (isCompleted) {
                if (completedEvents == null) {
                    completedEvents = new ArrayList<>();
                }
                // remove both fetches and deletes the event, so repeated calls for the same type
                // report it only once until loadEvents refills the map.
                EventEntity.Event questEvent = eventsByName.remove(questTypeName);
                if (questEvent != null) {
                    completedEvents.add(questEvent);

                    trackAction(questTypeName);
                }
            }
        }
        return completedEvents;
    }

    /**
     * Loads a class by name and instantiates it if it implements ListContract. The cast on the
     * forName result is unchecked, so the real type test is isAssignableFrom, and a class outside
     * ListContract throws IllegalArgumentException. A missing class, an abstract class or one
     * without an accessible no-argument constructor throws the checked exceptions in the
     * signature.
     */
    public static <E extends Serializable, C extends ViewController> ListContract<E, C>
    createView(String viewClassName) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        Objects.requireNonNull(viewClassName, "Requested view class name is null!");

        Class<? extends ListContract<E, C>> viewClass = (Class<? extends ListContract<E, C>>) Class.forName(viewClassName);
        Class viewSuperClass = ListContract.class;
        if (viewSuperClass.isAssignableFrom(viewClass)) {
            return viewClass.newInstance();
        } else {
            throw new IllegalArgumentException("The requested class is not a subclass of " + ListContract.class.getCanonicalName());
        }
    }

    /**
     * Drops the cached DpiResolver value. Nothing else in this class is reset.
     */
    public static void resetSharedState() {
        DpiResolver.cache = null;
    }

    /**
     * Types 9 and 24 share Type9Handler. Types 20 and 23 return null, so callers must check for
     * null. Any type not listed, such as 1 or 99, falls back to Type4Handler. A new handler is
     * created on each call.
     */
    public static TypedHandler createTypedHandler(int type) {
        switch (type) {
            case 4:
                return new Type4Handler();
            case 5:
                return new Type5Handler();
            case 7:
                return new Type7Handler();
            case 9:
            case 24:
                return new Type9Handler();
            case 10:
                return new Type10Handler();
            case 11:
                return new Type11Handler();
            case 13:
                return new Type13Handler();
            case 16:
                return new Type16Handler();
            case 17:
                return new Type17Handler();
            case 19:
                return new Type19Handler();
            case 20:
                return null;
            case 22:
                return new Type22Handler();
            case 23:
                return null;
            case 25:
                return new Type25Handler();
            case 26:
                return new Type26Handler();
            case 28:
                return new Type28Handler();
            default:
                return new Type4Handler();
        }
    }

    /**
     * A null entity loads the animation by params.animationResId. The root node is named after
     * symbol 0, so the entity must have at least one symbol. Kind 1 plays on a SurfaceView, kind 2
     * as a drawable of the view, kind 3 as a Drawable of its own, any other kind on a TextureView.
     */
    public static FlaPlayer createAnimationView(DialogUtils.AnimationParams params, View view, FLAAnimationEntity entity) {
        FLAAnimationEntity animationEntity;
        if (entity == null) {
            animationEntity = FLAAnimationCache.loadAnimation(params.animationResId);
        } else {
            animationEntity = entity;
        }
        // Symbol 0 names the root. buildSymbolTree walks from it and fills nodes with the
        // single-frame leaves, and every player variant receives those nodes together with the
        // root and the entity's width and height.
        String rootName = animationEntity.getSymbol(0).getSymbolName();
        ArrayList<FLASprite> nodes = new ArrayList<>();
        FLASprite root = buildSymbolTree(rootName, animationEntity, null, null, nodes);
        // the kind selects the animation implementation; only kind 2 is bound to a view
        int kind = params.playMode;
        return kind == 1
                ? new FlaSurfaceView(nodes, root, animationEntity.getWidth(), animationEntity.getHeight(),
                params.startX, params.startY, params.endX, params.endY, params.scalingMode, params.repeat, params.repeatCount,
                params.frameRate, params.params, params.reverse)
                : kind == 2
                ? new FlaDrawable(nodes, root, animationEntity.getWidth(), animationEntity.getHeight(),
                params.startX, params.startY, params.endX, params.endY, params.scalingMode, params.repeat, params.repeatCount,
                params.frameRate, params.params, view, params.reverse)
                : kind == 3
                ? new FrameAnimDrawable(nodes, root, animationEntity.getWidth(), animationEntity.getHeight(),
                params.startX, params.startY, params.endX, params.endY, params.scalingMode, params.repeat, params.repeatCount,
                params.frameRate, params.params, params.reverse)
                : new FlaTextureView(nodes, root, animationEntity.getWidth(), animationEntity.getHeight(),
                params.startX, params.startY, params.endX, params.endY, params.scalingMode, params.repeat, params.repeatCount,
                params.frameRate, params.params, params.reverse);
    }

	// Builds an HTTP client for the mobile stats endpoint; the client is always closed afterwards.
	public static void sendStatsAsync(final String action, final JSONObject statsData) {
		 // Each call starts a new thread that builds its own HTTP client with a pooled connection
		 // manager, so no client state is shared between calls.
		 new Thread() {
			 @Override
			 public void run() {
				 Object defaultUserAgent = cz.msebera.android.httpclient.util.VersionInfo.getUserAgent("Apache-HttpClient", "cz.msebera.android.httpclient.client", cz.msebera.android.httpclient.impl.client.HttpClientBuilder.class);
				 cz.msebera.android.httpclient.protocol.HttpRequestExecutor requestExecutor = new cz.msebera.android.httpclient.protocol.HttpRequestExecutor();
				 cz.msebera.android.httpclient.conn.ssl.X509HostnameVerifier hostnameVerifier = cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
				 SSLContext sslContext = cz.msebera.android.httpclient.conn.ssl.SSLContexts.createDefault();
				 cz.msebera.android.httpclient.util.Args.notNull(sslContext, "SSL context");
				 SSLSocketFactory socketFactory = sslContext.getSocketFactory();
				 cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory sslSocketFactory = new cz.msebera.android.httpclient.conn.ssl.SSLConnectionSocketFactory(socketFactory, null, null, hostnameVerifier);
				 // Socket factories are keyed by scheme name lowercased with the English locale,
				 // the plain factory for http and the SSL factory for https, then frozen into a
				 // Registry by registryOf.
				 HashMap socketFactories = new HashMap<>();
				 cz.msebera.android.httpclient.conn.socket.PlainConnectionSocketFactory plainSocketFactory = cz.msebera.android.httpclient.conn.socket.PlainConnectionSocketFactory.INSTANCE;
				 cz.msebera.android.httpclient.util.Args.notBlank("http", "ID");
				 cz.msebera.android.httpclient.util.Args.notNull(plainSocketFactory, "Item");
				 Locale locale = Locale.ENGLISH;
				 socketFactories.put("http".toLowerCase(locale), plainSocketFactory);
				 cz.msebera.android.httpclient.util.Args.notBlank("https", "ID");
				 cz.msebera.android.httpclient.util.Args.notNull(sslSocketFactory, "Item");
				 socketFactories.put("https".toLowerCase(locale), sslSocketFactory);
				 cz.msebera.android.httpclient.config.Registry socketFactoryRegistry = registryOf(socketFactories);
				 // The pooling manager picks each connection's socket factory from that registry
				 // by scheme, and it is the manager handed to the client builder below.
				 cz.msebera.android.httpclient.impl.conn.PoolingHttpClientConnectionManager connectionManager = new cz.msebera.android.httpclient.impl.conn.PoolingHttpClientConnectionManager(socketFactoryRegistry);
				 cz.msebera.android.httpclient.impl.DefaultConnectionReuseStrategy reuseStrategy = cz.msebera.android.httpclient.impl.DefaultConnectionReuseStrategy.INSTANCE;
				 cz.msebera.android.httpclient.impl.client.DefaultConnectionKeepAliveStrategy keepAliveStrategy = cz.msebera.android.httpclient.impl.client.DefaultConnectionKeepAliveStrategy.INSTANCE;
				 cz.msebera.android.httpclient.impl.client.TargetAuthenticationStrategy targetAuthStrategy = cz.msebera.android.httpclient.impl.client.TargetAuthenticationStrategy.INSTANCE;
				 cz.msebera.android.httpclient.impl.client.ProxyAuthenticationStrategy proxyAuthStrategy = cz.msebera.android.httpclient.impl.client.ProxyAuthenticationStrategy.INSTANCE;
				 cz.msebera.android.httpclient.impl.client.DefaultUserTokenHandler userTokenHandler = cz.msebera.android.httpclient.impl.client.DefaultUserTokenHandler.INSTANCE;
				 cz.msebera.android.httpclient.impl.execchain.MainClientExec mainExec = new cz.msebera.android.httpclient.impl.execchain.MainClientExec(requestExecutor, connectionManager, reuseStrategy,
						 keepAliveStrategy, targetAuthStrategy, proxyAuthStrategy, userTokenHandler);
				 String userAgent = cz.msebera.android.httpclient.util.VersionInfo.getUserAgent("Apache-HttpClient", "cz.msebera.android.httpclient.client", cz.msebera.android.httpclient.impl.client.HttpClientBuilder.class);
				 cz.msebera.android.httpclient.HttpRequestInterceptor[] interceptors = {new cz.msebera.android.httpclient.client.protocol.RequestDefaultHeaders(null), new cz.msebera.android.httpclient.protocol.RequestContent(), new cz.msebera.android.httpclient.protocol.RequestTargetHost(),
						 new cz.msebera.android.httpclient.client.protocol.RequestClientConnControl(), new cz.msebera.android.httpclient.protocol.RequestUserAgent(userAgent), new cz.msebera.android.httpclient.client.protocol.RequestExpectContinue()};
				 LinkedList processorBuilder = new LinkedList<>();
				 for (int index = 0; index < 6; index++) {
					 processorBuilder.addLast(interceptors[index]);
				 }
				 processorBuilder.addLast(new cz.msebera.android.httpclient.client.protocol.RequestAddCookies());
				 processorBuilder.addLast(new cz.msebera.android.httpclient.client.protocol.RequestAcceptEncoding());
				 processorBuilder.addLast(new cz.msebera.android.httpclient.client.protocol.RequestAuthCache());
				 cz.msebera.android.httpclient.client.protocol.ResponseProcessCookies responseInterceptor = new cz.msebera.android.httpclient.client.protocol.ResponseProcessCookies();
				 LinkedList responseInterceptors = new LinkedList<>();
				 HashMap responseInterceptorsByClass = new HashMap<>();
				 Object previous = responseInterceptorsByClass.remove(cz.msebera.android.httpclient.client.protocol.ResponseProcessCookies.class);
				 if (previous != null) {
					 responseInterceptors.remove(previous);
				 }
				 responseInterceptorsByClass.put(cz.msebera.android.httpclient.client.protocol.ResponseProcessCookies.class, responseInterceptor);
				 responseInterceptors.addLast(responseInterceptor);
				 cz.msebera.android.httpclient.client.protocol.ResponseContentEncoding secondResponseInterceptor = new cz.msebera.android.httpclient.client.protocol.ResponseContentEncoding();
				 Object previousSecond = responseInterceptorsByClass.remove(cz.msebera.android.httpclient.client.protocol.ResponseContentEncoding.class);
				 if (previousSecond != null) {
					 responseInterceptors.remove(previousSecond);
				 }
				 responseInterceptorsByClass.put(cz.msebera.android.httpclient.client.protocol.ResponseContentEncoding.class, secondResponseInterceptor);
				 responseInterceptors.addLast(secondResponseInterceptor);
				 LinkedList requestInterceptors = processorBuilder;
				 LinkedList requestInterceptorsCopy = new LinkedList<>(requestInterceptors);
				 LinkedList responseInterceptorsCopy = new LinkedList<>(responseInterceptors);
				 cz.msebera.android.httpclient.protocol.ImmutableHttpProcessor httpProcessor = new cz.msebera.android.httpclient.protocol.ImmutableHttpProcessor(requestInterceptorsCopy, responseInterceptorsCopy);
				 cz.msebera.android.httpclient.impl.execchain.ProtocolExec protocolExec = new cz.msebera.android.httpclient.impl.execchain.ProtocolExec(mainExec, httpProcessor);
				 cz.msebera.android.httpclient.impl.client.DefaultHttpRequestRetryHandler retryHandler = cz.msebera.android.httpclient.impl.client.DefaultHttpRequestRetryHandler.INSTANCE;
				 cz.msebera.android.httpclient.impl.execchain.RetryExec retryExec = new cz.msebera.android.httpclient.impl.execchain.RetryExec(protocolExec, retryHandler);
				 cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver schemePortResolver = cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver.INSTANCE;
				 cz.msebera.android.httpclient.impl.conn.DefaultRoutePlanner routePlanner = new cz.msebera.android.httpclient.impl.conn.DefaultRoutePlanner(schemePortResolver);
				 cz.msebera.android.httpclient.impl.client.DefaultRedirectStrategy redirectStrategy = cz.msebera.android.httpclient.impl.client.DefaultRedirectStrategy.INSTANCE;
				 cz.msebera.android.httpclient.impl.execchain.RedirectExec redirectExec = new cz.msebera.android.httpclient.impl.execchain.RedirectExec(retryExec, routePlanner, redirectStrategy);
				 // Auth scheme factories are registered under the lowercased names basic, digest
				 // and ntlm, through the same registryOf helper, and the result becomes the
				 // client's default auth scheme registry.
				 HashMap authSchemes = new HashMap<>();
				 cz.msebera.android.httpclient.impl.auth.BasicSchemeFactory basicScheme = new cz.msebera.android.httpclient.impl.auth.BasicSchemeFactory();
				 cz.msebera.android.httpclient.util.Args.notBlank("Basic", "ID");
				 cz.msebera.android.httpclient.util.Args.notNull(basicScheme, "Item");
				 Locale schemeLocale = Locale.ENGLISH;
				 authSchemes.put("Basic".toLowerCase(schemeLocale), basicScheme);
				 cz.msebera.android.httpclient.impl.auth.DigestSchemeFactory digestScheme = new cz.msebera.android.httpclient.impl.auth.DigestSchemeFactory();
				 cz.msebera.android.httpclient.util.Args.notBlank("Digest", "ID");
				 cz.msebera.android.httpclient.util.Args.notNull(digestScheme, "Item");
				 authSchemes.put("Digest".toLowerCase(schemeLocale), digestScheme);
				 cz.msebera.android.httpclient.impl.auth.NTLMSchemeFactory ntlmScheme = new cz.msebera.android.httpclient.impl.auth.NTLMSchemeFactory();
				 cz.msebera.android.httpclient.util.Args.notBlank("NTLM", "ID");
				 cz.msebera.android.httpclient.util.Args.notNull(ntlmScheme, "Item");
				 authSchemes.put("NTLM".toLowerCase(schemeLocale), ntlmScheme);
				 cz.msebera.android.httpclient.config.Registry authSchemeRegistry = registryOf(authSchemes);
				 cz.msebera.android.httpclient.config.RegistryBuilder cookieSpecBuilder = cz.msebera.android.httpclient.config.RegistryBuilder.create();
				 // Cookie specs are keyed by name, and standard and rfc2965 both use the RFC 2965
				 // factory.
				 cookieSpecBuilder.register("best-match", new cz.msebera.android.httpclient.impl.cookie.BestMatchSpecFactory());
				 cookieSpecBuilder.register("standard", new cz.msebera.android.httpclient.impl.cookie.RFC2965SpecFactory());
				 cookieSpecBuilder.register("compatibility", new cz.msebera.android.httpclient.impl.cookie.BrowserCompatSpecFactory());
				 cookieSpecBuilder.register("netscape", new cz.msebera.android.httpclient.impl.cookie.NetscapeDraftSpecFactory());
				 cookieSpecBuilder.register("ignoreCookies", new cz.msebera.android.httpclient.impl.cookie.IgnoreSpecFactory());
				 cookieSpecBuilder.register("rfc2109", new cz.msebera.android.httpclient.impl.cookie.RFC2109SpecFactory());
				 cookieSpecBuilder.register("rfc2965", new cz.msebera.android.httpclient.impl.cookie.RFC2965SpecFactory());
				 cz.msebera.android.httpclient.config.Registry cookieSpecRegistry = cookieSpecBuilder.build();
				 BasicCookieStore cookieStore = new BasicCookieStore();
				 cz.msebera.android.httpclient.impl.client.BasicCredentialsProvider credentialsProvider = new cz.msebera.android.httpclient.impl.client.BasicCredentialsProvider();
				 cz.msebera.android.httpclient.client.config.RequestConfig requestConfig = cz.msebera.android.httpclient.client.config.RequestConfig.DEFAULT;
				 // The builder gets the connection manager, route planner and registries built
				 // above, plus a fresh cookie store and credentials provider, so this client keeps
				 // its own cookies.
				 cz.msebera.android.httpclient.impl.client.CloseableHttpClient httpClient = cz.msebera.android.httpclient.impl.client.HttpClientBuilder.create().setConnectionManager(connectionManager).setRoutePlanner(routePlanner)
						 .setDefaultCookieSpecRegistry(cookieSpecRegistry).setDefaultAuthSchemeRegistry(authSchemeRegistry).setDefaultCookieStore(cookieStore).setDefaultCredentialsProvider(credentialsProvider).setDefaultRequestConfig(requestConfig).build();
				 new cz.msebera.android.httpclient.client.methods.HttpPost("https://stats.example/mms/MMobileStats/index.php");
				 try {
					 Context appContext = PelriRelV6App.instance;
					 DeviceInfo.getDeviceId(appContext, true);
					 String packageName = appContext.getPackageName();
					 String versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
					 AppUtils.getNetworkType(appContext);
					 long now = System.currentTimeMillis() / 1000L;
					 throw null;
				 } catch (Exception e) {
					 e.printStackTrace();
				 } finally {
					 try {
						 if (false) {
							 throw (IOException) null;
						 }
						 httpClient.close();
					 } catch (IOException e) {
						 e.printStackTrace();
					 }
				 }
			 }
		 }.start();
	}

	/**
	 * A registry holding the given entries, built through RegistryBuilder (Registry has no public
	 * constructor).
	 */
	public static <I> cz.msebera.android.httpclient.config.Registry<I> registryOf(Map<String, I> entries) {
		// Entries are registered in the map's iteration order. Map keys are unique, so no name is
		// registered twice.
		cz.msebera.android.httpclient.config.RegistryBuilder<I> builder = cz.msebera.android.httpclient.config.RegistryBuilder.create();
		for (Map.Entry<String, I> entry : entries.entrySet()) {
			builder.register(entry.getKey(), entry.getValue());
		}
		return builder.build();
	}

	/**
	 * Same as createDialogFragmentWithListener with no listener.
	 */
	public static <E extends ButtonDialog> E createDialogFragment(Class<E> clazz, Bundle args) {
		return createDialogFragmentWithListener(clazz, args, null);
	}


	public static <E extends ButtonDialog> E createDialogFragmentWithListener(Class<E> clazz, Bundle args, ButtonDialog.ButtonListener listener) {
		E dialogFragment = null;
		try {
			if (PelriRelV6App.isRemoteConfigLoaded) {//check if forked
				ViewForked ann = clazz.getAnnotation(ViewForked.class);
				if (ann != null) {  //is forked
					// The cast is unchecked, so a forked class that is not an E fails later, at
					// the caller's use of the result.
					clazz = (Class<E>) ann.value();
				}
			}
			dialogFragment = clazz.newInstance();
			dialogFragment.listener = listener;
			dialogFragment.setArguments(args);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return dialogFragment;
	}

	public static <D extends BaseLoadingDialog<E, C>, E extends Serializable, C extends ViewController>
	D createModelFragment(Class<D> clazz, E model, C controller,
						  Bundle args, ButtonDialog.ButtonListener listener) {
		D fragment = null;
		try {
			if (PelriRelV6App.isRemoteConfigLoaded) {//check if forked
				ViewForked ann = clazz.getAnnotation(ViewForked.class);
				if (ann != null) {  //is forked
					clazz = (Class<D>) ann.value();
				}
			}
			fragment = clazz.newInstance();
			fragment.listener = listener;
			fragment.presenter = controller;
			fragment.controller = model;
			// createArguments runs after the fields are set, so it can use them. When the caller
			// passes args, the created entries are merged in with putAll, so the fragment's value
			// wins on a shared key and the caller's Bundle is modified. Example: args {a=1} and
			// created {a=2, b=3} give {a=2, b=3}. With null args the created Bundle is used as is,
			// and it may be null.
			Bundle createArgs = fragment.createArguments();
			if (args == null) {
				args = createArgs;
			} else if (createArgs != null) {
				args.putAll(createArgs);
			}
			fragment.setArguments(args);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return fragment;
	}

	/**
	 * Plain ButtonDialog with no preset applied. Callers run putDialogDefaults on the Bundle first
	 * when they want a preset.
	 */
	public static ButtonDialog createDialog(Bundle args, ButtonDialog.ButtonListener listener) {
		ButtonDialog instance = new ButtonDialog();
		instance.listener = listener;
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Message-only dialog with preset 3 and no listener.
	 */
	public static ButtonDialog newErrorDialog(String msg) {
		return newMessageDialog(3, msg, null);
	}

	/**
	 * The title and icon ids are put before putDialogDefaults, so a preset case that writes
	 * title_txt_id or icon_r_id replaces them.
	 */
	public static ButtonDialog newIconResDialog(int buttonNumber, @StringRes int titleTxtId, @StringRes int msgTxtId,
	                                            @DrawableRes int iconR, ButtonDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", titleTxtId);
		args.putInt("msg_txt_id", msgTxtId);
		args.putInt("icon_r_id", iconR);
		putDialogDefaults(buttonNumber, args);
		return createDialog(args, listener);
	}

	/**
	 * Title and message are strings under their own keys, separate from the id keys a preset
	 * writes. The icon id is put first, so a preset case that sets icon_r_id replaces it.
	 */
	public static ButtonDialog newIconDialog(int name, String title, String msg,
	                                         @DrawableRes int iconR, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", msg);
		arguments.putInt("icon_r_id", iconR);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	/**
	 * Resource-id variant. A preset case that sets title_txt_id replaces titleTxtId.
	 */
	public static ButtonDialog newResDialog(int name, int titleTxtId, int msgTxtId, ButtonDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", titleTxtId);
		args.putInt("msg_txt_id", msgTxtId);
		putDialogDefaults(name, args);
		return createDialog(args, listener);
	}


	/**
	 * Passes the error title id explicitly with preset 3. If that preset's case writes its own
	 * title id, it takes the place of this one.
	 */
	public static ButtonDialog newErrorResDialog(int msgId) {
		return newResDialog(3, R.string.dialog_title_error, msgId, null);
	}

	/**
	 * Message dialog with preset 1, built through newMessageDialog.
	 */
	public static ButtonDialog newInfoMessageDialog(String msg, ButtonDialog.ButtonListener listener) {
		return newMessageDialog(1, msg, listener);
	}

	/**
	 * A notice (notice title and icon) with one button, OK, which closes it and then tells the
	 * listener, if one is given.
	 */
	public static ButtonDialog newNoticeDialog(String msg, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("msg_txt", msg);
		return newNoticeDialog(arguments, listener);
	}

	/**
	 * Resource-id variant of the notice dialog above. Both use the private builder.
	 */
	public static ButtonDialog newNoticeDialog(@StringRes int msgId, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putInt("msg_txt_id", msgId);
		return newNoticeDialog(arguments, listener);
	}

	/**
	 * Adds the neutral OK button and applies preset 4. The button flag is set before the preset,
	 * and the only case that writes neutral_btn writes true, so the flag stays on.
	 */
	private static ButtonDialog newNoticeDialog(Bundle arguments, ButtonDialog.ButtonListener listener) {
		arguments.putBoolean("neutral_btn", true);
		arguments.putInt("neutral_btn_txt_id", R.string.ok);
		putDialogDefaults(4, arguments);
		// ButtonDialog closes on its button only after telling a listener.
		return createDialog(arguments, listener != null ? listener : (dialog, result, buttonId) -> { });
	}

	/**
	 * Title and message strings plus a preset. The string title sits under title_txt alongside any
	 * title_txt_id the preset adds.
	 */
	public static ButtonDialog newTitledDialog(int name, String title, String msg, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", msg);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	/**
	 * Message-only string variant. The preset supplies the title and icon where its case sets
	 * them.
	 */
	public static ButtonDialog newMessageDialog(int name, String msg, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("msg_txt", msg);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	/**
	 * Same as newMessageDialog, with a message resource id.
	 */
	public static ButtonDialog newMessageDialogWithMsgId(int name, int msgId, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putInt("msg_txt_id", msgId);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	/**
	 * Info dialog from a message id, with preset 1.
	 */
	public static ButtonDialog newInfoDialog(int msgId, ButtonDialog.ButtonListener listener) {
		return newMessageDialogWithMsgId(1, msgId, listener);
	}

	/**
	 * Uses preset 8 with the default title and the neutral icon. getString needs the fragment
	 * attached to a context. The dialog is shown through the fragment's manager under the given
	 * tag.
	 */
	public static void showDefaultDialog(Fragment hostFragment, String message, String tag) {
		AppUtils.newIconDialog(8, hostFragment.getString(R.string.dialog_title_default),
				message, R.drawable.img_system_messages_neutral, null).show(hostFragment.getFragmentManager(), tag);
	}

	/**
	 * Shows the item detail dialog only while the fragment is added, and makes it read-only when
	 * the item cannot be used from the inventory.
	 */
	public static void showImperialItemDialog(Fragment fragment, final ImperialItem item, final EvderixModule module, String tag) {
		if (fragment.isAdded()) {
			ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, 0);
			dialog.readOnly = !item.isCanUseFromInventory();
			dialog.listener = new ButtonDialog.ButtonListener() {
				@Override
				public void onButtonClick(ButtonDialog buttonDialog, Bundle args, int which) {
					// Button id 111 is the only one handled. It starts the create-great-man
					// service for consumable items and then dismisses the dialog, and other button
					// ids leave the dialog open.
					if (which == 111) {
						if (ItemDetailDialog.isConsumable(item)) {
							// The service is created with a GreatManItemCallback holding the
							// module, its callback and the item type, and loadCreateGreatMan
							// receives the same type.
							Class serviceClass = CreateGreatManAsyncService.class;
							EvderixModule owner = module;
							int type = item.getType();
							((CreateGreatManAsyncService) AsyncServiceFactory.createAsyncService(serviceClass,
									new GreatManItemCallback(owner, owner.callback, type))).loadCreateGreatMan(type);
						}
						buttonDialog.dismiss();
					}
				}
			};
			dialog.show(fragment.getFragmentManager(), tag);
		}
	}

	/**
	 * Forwards the action name to Wappier behind an equality test of two
	 * ReleaseConfigurations.Store constants. collectCompletedEvents and trackAchievement call it.
	 */
	public static void trackAction(String actionName) {
		int storeConfig = ReleaseConfigurations.defaultIndex;
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
			Log.d("TESTA", "trackAction " + actionName);
			Wappier.getInstance().trackAction(actionName);
		}
	}

	/**
	 * A map sets all three keys from entries "1", "2" and "3", and missing entries become null. It
	 * leaves buttonKey alone, so getLastReadChat checks the saved key again against the new
	 * extras. A null map clears all three keys and buttonKey, so the next getLastReadChat rereads
	 * the preference.
	 */
	public static void setTrackingExtras(Map<String, String> extras) {
		if (extras != null) {
			extraOne = extras.get("1");
			extraTwo = extras.get("2");
			extraThree = extras.get("3");
		} else {
			extraOne = null;
			extraTwo = null;
			extraThree = null;
			buttonKey = null;
		}
	}

	/**
	 * Folds a new Relics holder into the held one. Null clears the held relics. With none held,
	 * the holder is adopted only if canShowRelicsClaimDialog is true, and otherwise it is dropped.
	 */
	public static void mergeRelics(VillageEntity.Relics holder) {
		if(holder == null){
			relics = null;
		}else if (relics == null && canShowRelicsClaimDialog()) {
			relics = holder;
		} else if (relics != null) {
			// When both sides have data, lists are appended, info maps are merged with the
			// holder's entries winning on shared keys, and totem counts are summed, e.g. 2 held
			// plus 3 new gives 5. When only the holder has a part, that object itself is taken
			// over, not a copy.
			if(relics.getList() != null && holder.getList() != null){
				relics.getList().addAll(holder.getList());
			}else if(holder.getList() != null){
				relics.setList(holder.getList());
			}
			if(relics.getRelicsInfo() != null && holder.getRelicsInfo() != null){
				relics.getRelicsInfo().putAll(holder.getRelicsInfo());
			}else if(holder.getRelicsInfo() != null){
				relics.setRelicsInfo(holder.getRelicsInfo());
			}
			if(relics.getTotem() != null && holder.getTotem() != null){
				Totem totem = relics.getTotem();
				totem.setCount(totem.getCount() + holder.getTotem().getCount());
			}else if(holder.getTotem() != null){
				relics.setTotem(holder.getTotem());
			}
		}
	}


	/**
	 * Looks the id up among the achievement events loaded by loadEvents. When one is found, it
	 * tracks ACHIEVEMENT and sends that single event. The same store-constant test as in
	 * trackAction gates it.
	 */
	public static void trackAchievement(int id) {
		int storeConfig = ReleaseConfigurations.defaultIndex;
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
			if(eventsById != null){
				EventEntity.Event event = eventsById.get(id);
				if(event != null){
					trackAction("ACHIEVEMENT");
					ArrayList<EventEntity.Event> events = new ArrayList<>();
					events.add(event);
					sendTrackedEvents(events);
				}
			}
		}
	}


	/**
	 * Sends events only while dialogShowing is true, together with Wappier.mUUID. The service
	 * result goes to loadEvents, which replaces both event maps, and a failed call sets
	 * campaignName to null. The start and finish callbacks do nothing.
	 */
	public static void sendTrackedEvents(ArrayList<EventEntity.Event> events){
		if(dialogShowing){
			WizzoService wizzoService = AsyncServiceFactory.createAsyncService(WizzoService.class, new AsyncService.AsyncServiceCallback() {
				@Override
				public void onServiceCallStart() {

				}

				@Override
				public <E extends Serializable> void onServiceResult(E result) {
					AppUtils.loadEvents(result);

				}

				@Override
				public void onServiceCallFailed() {

					AppUtils.campaignName = null;
				}

				@Override
				public void onServiceCallFinish() {

				}
			});
			wizzoService.sendTrackedData(Wappier.mUUID,events);

		}
	}

	/**
	 * Fills a tournament row. Types 1 to 4 pick the army training, nomad attacks, domination and
	 * production images, and any other type gets the development image. Rarity levels 2 to 4 pick
	 * their colours, and any other level gets the level 1 colour. Scope 1 shows the personal flag
	 * and anything else shows the alliance flag.
	 */
	public static void bindTournamentView(View view, TournamentsEntity.Tournament tournament) {
		ImageView tournamentImage = (ImageView) view.findViewById(R.id.tournament_img);
		int type = tournament.getType();
		int imageRes = R.drawable.development_img;
		if (type != 1) {
			if (type != 2) {
				if (type != 3) {
					if (type == 4) {
						imageRes = R.drawable.production_img;
					}
				} else {
					imageRes = R.drawable.domination_img;
				}
			} else {
				imageRes = R.drawable.nomad_attacks_img;
			}
		} else {
			imageRes = R.drawable.army_training_img;
		}
		tournamentImage.setImageResource(imageRes);
		TextView rarityText = (TextView) view.findViewById(R.id.rarity_tv);
		rarityText.setText(tournament.getRarity());
		int rarity = tournament.getRarityLevel();
		int colorRes = R.color.TournamentRarity_1;
		if (rarity != 1) {
			if (rarity != 2) {
				if (rarity != 3) {
					if (rarity == 4) {
						colorRes = R.color.TournamentRarity_4;
					}
				} else {
					colorRes = R.color.TournamentRarity_3;
				}
			} else {
				colorRes = R.color.TournamentRarity_2;
			}
		}
		// After the colour come the scope flag, the formatted points and the timer. timeLeft is in
		// seconds and is multiplied by 1000L, a long, so large values do not overflow int:
		// 3,000,000 s becomes 3,000,000,000 ms, beyond the int range.
		rarityText.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
		((ImageView) view.findViewById(R.id.scope_iv))
				.setImageResource(tournament.getScope() == 1 ? R.drawable.personal_flag : R.drawable.alliance_flag);
		((TextView) view.findViewById(R.id.points_value)).setText(NumberUtils.formatObject(Integer.valueOf(tournament.getPoints())));
		((TextView) view.findViewById(R.id.timer)).setText(TimeFormatter.formatDuration(tournament.getTimeLeft() * 1000L, true));
		TextView claimText = (TextView) view.findViewById(R.id.claim);
		TextView stateFlag = (TextView) view.findViewById(R.id.state_flag);
		// A new tournament shows the new flag even if it is also finished. The claim label shows
		// only for finished tournaments that are not new. RTL layouts get mirrored flag
		// backgrounds.
		if (tournament.getNew()) {
			if (LocaleHelper.isRtl) {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small_rtl);
			} else {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small);
			}
			stateFlag.setText(R.string.tournament_flag_new);
			stateFlag.setVisibility(View.VISIBLE);
			claimText.setVisibility(View.GONE);
		} else if (tournament.getFinished()) {
			if (LocaleHelper.isRtl) {
				stateFlag.setBackgroundResource(R.drawable.finished_flag_small_rtl);
			} else {
				stateFlag.setBackgroundResource(R.drawable.finished_flag_small);
			}
			stateFlag.setText(R.string.tournament_state_finished);
			stateFlag.setVisibility(View.VISIBLE);
			claimText.setVisibility(View.VISIBLE);
		} else {
			claimText.setVisibility(View.GONE);
			stateFlag.setVisibility(View.GONE);
		}
		((TextView) view.findViewById(R.id.tournament_name)).setText(tournament.getName());
	}

    /**
     * The animation request under the name its callers use; DialogUtils.AnimationParams holds the
     * settings and plays it.
     */
    public static class FlashAnimationRequest extends DialogUtils.AnimationParams {
        public FlashAnimationRequest(int resId) {
            super(resId);
        }
    }

}
