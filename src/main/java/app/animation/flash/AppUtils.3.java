package app.animation.flash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import app.auth.provider.AuthProvider;
import app.auth.empty.EmptyAuthProvider;
import app.auth.facebook.FacebookAuthProvider;
import app.auth.noop.NoOpAuthProvider;
import app.auth.weak.WeakActivityAuthProvider;
import app.config.ExpansionConfig;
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
import app.ui.controller.ViewController;
import app.build.callbacks.EmptyBuildScreenCallback;
import l.a.a.a.r.a.mapCallbacks.ParentController;
import app.alliance.callbacks2.AllianceController;
import app.map.holding.HoldingDialogAction;
import app.map.found.FoundBaseScreen;
import app.service.callbacks.ForwarderOwnerBase;
import app.service.callbacks.ForwarderOwnerBase2;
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
import app.mvc.view.commander.RankingPlayerDialog2;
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
import app.mvc.view.ranking.RankingPlayerDialog;
import app.ratedialog.RateUsDialog;
import app.obviria.ui.CydeNexDialog;
import app.util.BitmapCache;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;

public class AppUtils {

    public static Map<UserSingleton.LoginType, AuthProvider> loginHandlers;
    public static e.a.b.a.a.a imageLoader;
    public static e.e.d.j_2 cachedHelper;

    public static String campaignName;
    public static SparseArray<EventEntity.Event> eventsById;
    public static HashMap<String, EventEntity.Event> eventsByName;

    /**
     * Resolves the controller for a dialog class. Once remote config is loaded, a ControllerForked
     * annotation on the dialog wins, and its value is created through a public no-arg constructor.
     * If that creation fails, the error is only printed and the fixed mapping below is used. The
     * mapping compares exact classes, so a subclass of a listed dialog gets the AnimationEntity
     * default. The casts are unchecked, so a controller of the wrong type only fails where the
     * caller assigns the result.
     */
    public static <E extends Serializable, C extends BaseController> C createController2(Class<? extends BaseLoadingDialog<E, C>> dialogClass) {
        if (PelriRelV6App.isRemoteConfigLoaded) {
            ControllerForked controllerForkedAnnotation = dialogClass.getAnnotation(ControllerForked.class);
            if (controllerForkedAnnotation != null) {
                BaseController controller = null;
                try {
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

        if (MyHoldingDialog.class.equals(dialogClass)) {
            return (C) new DestroyPointLoader();
        }

        if (NeutralCastleDialog.class.equals(dialogClass)) {
            return (C) new ForwarderOwnerBase2();
        }
        if (RallyPointDialog.class.equals(dialogClass)) {
            return (C) new ForwarderOwnerBase();
        }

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

        if (AllyEnemyHoldingDialog.class.equals(dialogClass)) {
            return (C) new AllianceController();
        }

        if (AllyEnemyHoldingActionsDialog.class.equals(dialogClass)) {
            return (C) new AllianceController();
        }

        if (UnderConstructionDialog.class.equals(dialogClass)) {
            return (C) new DestroyPointLoader();
        }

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

        if (RankingPlayerDialog2.class.equals(dialogClass)) {
            return (C) new RankingHost();
        }

        return (C) new AnimationEntity();
    }

    /**
     * Scales by 1.5 and truncates each side. For example, 100x60 becomes 150x90, and a width of
     * 101 becomes 151. A null result from the loader is passed straight through.
     */
    public static Bitmap loadScaledBitmap(Context context, String filename) {
        Bitmap retVal = BitmapUtils.getUnitBackground(context, filename, false);
        if (retVal != null) {
            double scale = 1.5;
            retVal = Bitmap.createScaledBitmap(retVal, (int) (retVal.getWidth() * scale), (int) (retVal.getHeight() * scale), true);
        }
        return retVal;
    }

    public static Bitmap loadBitmap(String filename) {
        Bitmap retVal = BitmapUtils.loadCachedBitmap(PelriRelV6App.instance, filename, false, 0, 0);
        return retVal;
    }

    public static e.e.d.j_2 getCachedHelper() {
        if (cachedHelper == null) {
            cachedHelper = createGson();
        }
        return cachedHelper;
    }

    /**
     * Lazily creates the shared instance. The first null check lets later calls skip the lock. The
     * check is repeated under the lock so that two racing threads create it only once. If creation
     * throws IOException, null is returned and the next call tries again.
     */
    public static e.a.b.a.a.a getMainZipFile(Context context, String obbFilePath) {
        if (imageLoader != null) {
            return imageLoader;
        }
        synchronized (e.a.b.a.a.a.class) {
            if (imageLoader == null) {
                Log.d("kor1", "creating MAIN zip file");
                try {
                    AppUtils.imageLoader = b.a.b.b.g.j_2.g(context, ExpansionConfig.obbVersion, 0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("kor1", "getting MAIN zip file");
        }
        return imageLoader;
    }

    private static final String PREF_LAST_READ_CHAT = "last_read_chat";


    public static String buttonKey, extraOne, extraTwo, extraThree;
    public static boolean flagTwo;
    public static VillageEntity.Relics relics;
    /**
     * buttonKey holds the stored value and is reread only while null or empty. It is returned only
     * if it equals one of extraOne, extraTwo or extraThree. Any other value, including null, falls
     * back to extraOne, which may itself be null.
     */
    public static
    @Nullable
    String getLastReadChat() {
        if (buttonKey == null || buttonKey.equals("")) {
            buttonKey = e.e.a.d.c.l.b_2.A(PREF_LAST_READ_CHAT, null);
        }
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
     * Maps the result of getLastReadChat to 0, 1 or 2. A null result or an unmatched value gives
     * 0.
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
     * A switch on a String throws NullPointerException for a null key. Unknown keys return 0,
     * which is not a drawable id, so callers must check before using it.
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

    public static String getLocalizedString(String key) {
        return LocaleHelper.format(key, UserSingleton.getInstance().userId);
    }

    public static AuthProvider getLoginHandlerById(int type) {
        return getLoginHandler(UserSingleton.LoginType.fromCode(type));
    }

    /**
     * Creates a provider on first request and caches it by login type. The switch goes by the
     * enum's declaration order, not its code, so reordering LoginType constants changes which
     * provider each type gets. Ordinal 0 and ordinals above 4 leave the handler null. That null is
     * stored and returned, so callers must handle a null provider.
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
     * The raw time-zone offset is subtracted because SimpleDateFormat renders in the default zone,
     * so a duration is shown as a clock time counted from midnight. Only durations strictly over
     * 3,600,000 ms use HH:mm: 5,400,000 ms gives "01:30" (hours:minutes), and 90,000 ms gives
     * "01:30" (minutes:seconds). HH wraps at 24 hours, so a day or more loses whole days.
     */
    public static String formatTime(long miliseconds) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        Locale myLocale;
        // With the store fixed to this constant, the English locale is used for every call.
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
        miliseconds = miliseconds - TimeZone.getDefault().getRawOffset();
        Date date = new Date(miliseconds);
        return sdf.format(date);

    }

    /**
     * Null data, or an x or y that is null or empty, counts as incomplete.
     */
    public static boolean isDataComplete(MessagesSystemCategoryEntity.ItemsItem.Data data) {
        return !(data == null ||
                data.x() == null || data.x().equals("") ||
                data.y() == null || data.y().equals(""));
    }

    /**
     * Does nothing for null or any entity that is not an EventEntity, and earlier data is then
     * kept. Otherwise both maps are cleared first so events from an earlier load do not linger. A
     * map stays null when no event of its kind arrives, so readers must null-check. Duplicate ids
     * or names keep the last event.
     */
    public static void loadEvents(Serializable entity) {
        if (entity != null && entity instanceof EventEntity) {
            EventEntity eventsEntity = (EventEntity) entity;
            campaignName = eventsEntity.getCampaignName();
            eventsById = null;
            eventsByName = null;
            for (EventEntity.Event event : eventsEntity.getEvents()) {
                //achievements are cached by id
                if (event.getName().equals("ACHIEVEMENT")) {
                    if (AppUtils.eventsById == null) {
                        AppUtils.eventsById = new SparseArray<>();
                    }
                    AppUtils.eventsById.put(event.getId(), event);
                } else {
                    if (AppUtils.eventsByName == null) {
                        AppUtils.eventsByName = new HashMap<>();
                    }
                    AppUtils.eventsByName.put(event.getName(), event);
                }
            }
        }
    }

    public static boolean isBitmapCached(String filename) {
        return BitmapCache.getCache().get(filename) != null;
    }

    /**
     * Values without a case leave args untouched. Case 5 turns on a button only when its text id
     * is already in args, so the caller must put those ids in before calling.
     */
    public static void putDialogDefaults(int severity, Bundle args) {
        switch (e.b.a.e_2.d(severity)) {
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
            case 5:
                if (args.containsKey("positive_bnt_txt_id"))
                    args.putBoolean("positive_bnt", true);
                if (args.containsKey("negative_btn_txt_id"))
                    args.putBoolean("negative_bnt", true);
                break;
            case 6:
                args.putBoolean("neutral_btn", true);
                break;
            case 9:
                args.putInt("title_txt_id", R.string.dialog_title_locked);
                args.putInt("icon_r_id", R.drawable.padlock_circle);
        }
    }

    /**
     * The preference key carries a %d placeholder and goes through getLocalizedString with the
     * user id, so the flag is kept per user.
     */
    public static boolean canShowRelicsClaimDialog() {
        return e.e.a.d.c.l.b_2.s(
                AppUtils.getLocalizedString("can_show_relics_claim_dialog_%d"), true);
    }

    public static boolean flagOne;

    public static void saveCampaignName(Context mContext, String name) {
        Log.d("Campaign name", "name: " + name);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // commit() writes on the calling thread, and its success result is ignored. The key
        // spelling must match wherever it is read.
        editor.putString("refferer_campaign_name", name);
        editor.commit();
    }

    public static void saveInviteCode(Context mContext, String inviteCode) {
        Log.d("Invite code", "name: " + inviteCode);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        // The key spelling must match wherever it is read, since this is a plain string key.
        editor.putString("refferer_campaign_invite_code", inviteCode);
        editor.commit();
    }

    /**
     * Returns the same default controller that createController2 falls back to.
     */
    @SuppressWarnings("unchecked")
    public static <C extends ViewController> C createDefaultController() {
        return (C) new AnimationEntity();
    }


    /**
     * Adds the event for questTypeName only when the array is non-empty and every quest in it is
     * completed. An empty array never counts. The event is removed from eventsByName, so each
     * quest type is reported at most once until loadEvents runs again. When nothing completes, the
     * list passed in is returned unchanged and may be null.
     */
    public static ArrayList<EventEntity.Event>
    collectCompletedEvents(DailyQuestsEntity.QuestItem[] quests, String questTypeName, @Nullable ArrayList<EventEntity.Event> completedEvents) {
        if (quests != null && eventsByName != null && eventsByName.containsKey(questTypeName)) {


            boolean isCompleted = quests.length > 0;

            for (DailyQuestsEntity.QuestItem quest : quests) {
                if (!quest.isCompleted()) {
                    isCompleted = false;
                    break;
                }
            }

            if (isCompleted) {
                if (completedEvents == null) {
                    completedEvents = new ArrayList<>();
                }
                EventEntity.Event questEvent = eventsByName.remove(questTypeName);
                if (questEvent != null) {
                    completedEvents.add(questEvent);

                    trackAction2(questTypeName);
                }
            }
        }
        return completedEvents;
    }

    /**
     * The cast is unchecked, so the isAssignableFrom test is the real type check. The class needs
     * a public no-arg constructor. A null name throws NullPointerException with the message below,
     * and an unknown name throws ClassNotFoundException.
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
     * Only DpiResolver.cache is cleared. Every static field of this class keeps its value.
     */
    public static void resetSharedState() {
        DpiResolver.cache = null;
    }

    /**
     * Types 9 and 24 share one handler. Types 20 and 23 return null, while every unlisted type
     * falls back to Type4Handler. Callers must therefore null-check only for 20 and 23.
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
     * A null entity loads the animation by params.animationName. The root node is named after
     * timeline 0, so the entity must have at least one timeline. A kind other than 1, 2 or 3 gets
     * DefaultFlashAnimation.
     */
    public static FlashAnimation createFlashAnimation(AnimationParams params, View view, FLAAnimationEntity entity) {
        FLAAnimationEntity animationEntity;
        if (entity == null) {
            animationEntity = FlashAnimationLoader.load(params.animationName);
        } else {
            animationEntity = entity;
        }
        String rootName = animationEntity.getTimeline(0).getName();
        ArrayList<FlashAnimationNode> nodes = new ArrayList<>();
        FlashAnimationNode root = buildAnimationNode(rootName, animationEntity, null, null, nodes);
        // the kind selects the animation implementation; only kind 2 is bound to a view
        int kind = params.kind;
        return kind == 1
                ? new KindOneFlashAnimation(nodes, root, animationEntity.getFrameRate(), animationEntity.getFrameCount(),
                params.x, params.y, params.scale, params.rotation, params.loops, params.delay, params.speed,
                params.visible, params.reversed, params.listener)
                : kind == 2
                ? new ViewFlashAnimation(nodes, root, animationEntity.getFrameRate(), animationEntity.getFrameCount(),
                params.x, params.y, params.scale, params.rotation, params.loops, params.delay, params.speed,
                params.visible, params.reversed, view, params.listener)
                : kind == 3
                ? new KindThreeFlashAnimation(nodes, root, animationEntity.getFrameRate(), animationEntity.getFrameCount(),
                params.x, params.y, params.scale, params.rotation, params.loops, params.delay, params.speed,
                params.visible, params.reversed, params.listener)
                : new DefaultFlashAnimation(nodes, root, animationEntity.getFrameRate(), animationEntity.getFrameCount(),
                params.x, params.y, params.scale, params.rotation, params.loops, params.delay, params.speed,
                params.visible, params.reversed, params.listener);
    }
}
