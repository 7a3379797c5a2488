package app.animation.flash;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.animation.AnimatorSetCompat;

import cz.msebera.android.httpclient.impl.client.BasicCookieStore;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BaseLoadingDialog;
import app.auth.provider.AuthProvider;
import app.ui.helpers.DeviceInfo;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.evderix.GreatManItemCallback;
import app.evderix.EvderixModule;
import app.ui.controller.ViewController;
import app.inventory.dialog.ImperialItemDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.UserSingleton;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.service.AsyncService;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ViewForked;
import org.pelrirel.android.v6.mvc.service.meldenor.creategreatepeople.CreateGreatManAsyncService;
import org.pelrirel.android.v6.mvc.service.wizzo.WizzoService;
import org.pelrirel.android.v6.util.NumberUtils;
import org.json.JSONObject;

import sdk.wappier.com.Wappier;

/**
 * Holds app-wide static state, such as login handlers, tracking extras, loaded events and pending
 * relics. Also provides static helpers for building dialogs, tracking actions and filling
 * tournament views.
 */
public class AppUtils {
	public static e.e.d.j_2 cachedHelper;
	public static Map<UserSingleton.LoginType, AuthProvider> loginHandlers;


	public static boolean dialogShowing;

	public static SparseArray<EventEntity.Event> eventsById;
	public static String campaignName;
	public static String extraOne;
	public static String extraTwo;
	public static String extraThree;
	public static String buttonKey;


	public static VillageEntity.Relics relics;





	// Builds an HTTP client for the mobile stats endpoint; the client is always closed afterwards.
	public static void sendStatsAsync(final String action, final JSONObject obj) {
		 // Each call starts its own thread and returns at once. The caller gets no result or error
		 // back.
		 new Thread() {
			 @Override
			 public void run() {
				 Object defaultUserAgent = f.a.a.a.d0.h.r.a_4;
				 f.a.a.a.i0.i_2 requestExecutor = new f.a.a.a.i0.i_2();
				 f.a.a.a.z.v.i_2 hostnameVerifier = f.a.a.a.z.v.d_2.a;
				 SSLContext sslContext = AnimatorSetCompat.u();
				 AnimatorSetCompat.N0(sslContext, "SSL context");
				 SSLSocketFactory socketFactory = sslContext.getSocketFactory();
				 f.a.a.a.z.v.d_2 sslSocketFactory = new f.a.a.a.z.v.d_2(socketFactory, null, null, hostnameVerifier);
				 HashMap socketFactories = new HashMap<>();
				 f.a.a.a.z.u.c_2 plainSocketFactory = f.a.a.a.z.u.c_2.a;
				 AnimatorSetCompat.H0("http", "ID");
				 AnimatorSetCompat.N0(plainSocketFactory, "Item");
				 // Registry keys are lowercased with a fixed locale, so lookups do not depend on
				 // the device locale, where lowercase rules can differ.
				 Locale locale = Locale.ENGLISH;
				 socketFactories.put("http".toLowerCase(locale), plainSocketFactory);
				 AnimatorSetCompat.H0("https", "ID");
				 AnimatorSetCompat.N0(sslSocketFactory, "Item");
				 socketFactories.put("https".toLowerCase(locale), sslSocketFactory);
				 f.a.a.a.y.d_2 socketFactoryRegistry = new f.a.a.a.y.d_2<>(socketFactories);
				 f.a.a.a.d0.i.t connectionManager = new f.a.a.a.d0.i.t(socketFactoryRegistry);
				 f.a.a.a.d0.c_2 reuseStrategy = f.a.a.a.d0.c_2.a;
				 f.a.a.a.d0.h.i_2 keepAliveStrategy = f.a.a.a.d0.h.i_2.a;
				 f.a.a.a.d0.h.x targetAuthStrategy = f.a.a.a.d0.h.x.e;
				 f.a.a.a.d0.h.t proxyAuthStrategy = f.a.a.a.d0.h.t.e;
				 f.a.a.a.d0.h.o userTokenHandler = f.a.a.a.d0.h.o.a_4;
				 f.a.a.a.d0.l.d_2 mainExec = new f.a.a.a.d0.l.d_2(requestExecutor, connectionManager, reuseStrategy,
						 keepAliveStrategy, targetAuthStrategy, proxyAuthStrategy, userTokenHandler);
				 String userAgent = f.a.a.a.d0.h.r.a_4;
				 f.a.a.a.n[] interceptors = {new f.a.a.a.w.m.g_2(null), new f.a.a.a.i0.k_2(), new f.a.a.a.i0.m(),
						 new f.a.a.a.w.m.f_2(), new f.a.a.a.i0.n(userAgent), new f.a.a.a.w.m.h_2()};
				 f.a.a.a.i0.c_2 processorBuilder = new f.a.a.a.i0.c_2<>();
				 // The bound 6 is the length of interceptors. The three added after the loop come
				 // after these, in call order.
				 for (int index = 0; index < 6; index++) {
					 processorBuilder.a(interceptors[index]);
				 }
				 processorBuilder.a(new f.a.a.a.w.m.c_2());
				 processorBuilder.a(new f.a.a.a.w.m.b_2());
				 processorBuilder.a(new f.a.a.a.w.m.d_2());
				 f.a.a.a.w.m.l_2 responseInterceptor = new f.a.a.a.w.m.l_2();
				 LinkedList responseInterceptors = new LinkedList<>();
				 HashMap responseInterceptorsByClass = new HashMap<>();
				 // Each response interceptor class is kept at most once. An earlier instance of
				 // the same class is removed before the new one is appended, so the new one ends
				 // up last.
				 Object previous = responseInterceptorsByClass.remove(f.a.a.a.w.m.l_2.class);
				 if (previous != null) {
					 responseInterceptors.remove(previous);
				 }
				 responseInterceptorsByClass.put(f.a.a.a.w.m.l_2.class, responseInterceptor);
				 responseInterceptors.addLast(responseInterceptor);
				 f.a.a.a.w.m.k_2 secondResponseInterceptor = new f.a.a.a.w.m.k_2();
				 Object previousSecond = responseInterceptorsByClass.remove(f.a.a.a.w.m.k_2.class);
				 if (previousSecond != null) {
					 responseInterceptors.remove(previousSecond);
				 }
				 responseInterceptorsByClass.put(f.a.a.a.w.m.k_2.class, secondResponseInterceptor);
				 responseInterceptors.addLast(secondResponseInterceptor);
				 LinkedList requestInterceptors = processorBuilder.a;
				 // The processor gets copies of both lists, so later changes to the builder lists
				 // do not reach it.
				 LinkedList requestInterceptorsCopy = new LinkedList<>(requestInterceptors);
				 LinkedList responseInterceptorsCopy = new LinkedList<>(responseInterceptors);
				 f.a.a.a.i0.j_2 httpProcessor = new f.a.a.a.i0.j_2(requestInterceptorsCopy, responseInterceptorsCopy);
				 f.a.a.a.d0.l.e_2 protocolExec = new f.a.a.a.d0.l.e_2(mainExec, httpProcessor);
				 f.a.a.a.d0.h.k_2 retryHandler = f.a.a.a.d0.h.k_2.a_4;
				 f.a.a.a.d0.l.i_2 retryExec = new f.a.a.a.d0.l.i_2(protocolExec, retryHandler);
				 f.a.a.a.d0.i.m schemePortResolver = f.a.a.a.d0.i.m.a_4;
				 f.a.a.a.d0.i.l_2 routePlanner = new f.a.a.a.d0.i.l_2(schemePortResolver);
				 f.a.a.a.d0.h.l_2 redirectStrategy = f.a.a.a.d0.h.l_2.a_4;
				 f.a.a.a.d0.l.f_2 redirectExec = new f.a.a.a.d0.l.f_2(retryExec, routePlanner, redirectStrategy);
				 HashMap authSchemes = new HashMap<>();
				 f.a.a.a.d0.g.c_2 basicScheme = new f.a.a.a.d0.g.c_2();
				 AnimatorSetCompat.H0("Basic", "ID");
				 AnimatorSetCompat.N0(basicScheme, "Item");
				 Locale schemeLocale = Locale.ENGLISH;
				 authSchemes.put("Basic".toLowerCase(schemeLocale), basicScheme);
				 f.a.a.a.d0.g.e_2 digestScheme = new f.a.a.a.d0.g.e_2();
				 AnimatorSetCompat.H0("Digest", "ID");
				 AnimatorSetCompat.N0(digestScheme, "Item");
				 authSchemes.put("Digest".toLowerCase(schemeLocale), digestScheme);
				 f.a.a.a.d0.g.j_2 ntlmScheme = new f.a.a.a.d0.g.j_2();
				 AnimatorSetCompat.H0("NTLM", "ID");
				 AnimatorSetCompat.N0(ntlmScheme, "Item");
				 authSchemes.put("NTLM".toLowerCase(schemeLocale), ntlmScheme);
				 f.a.a.a.y.d_2 authSchemeRegistry = new f.a.a.a.y.d_2<>(authSchemes);
				 f.a.a.a.y.e_2 cookieSpecBuilder = new f.a.a.a.y.e_2<>();
				 cookieSpecBuilder.b("best-match", new f.a.a.a.d0.j.i_2());
				 cookieSpecBuilder.b("standard", new f.a.a.a.d0.j.c0());
				 cookieSpecBuilder.b("compatibility", new f.a.a.a.d0.j.k_2());
				 cookieSpecBuilder.b("netscape", new f.a.a.a.d0.j.s());
				 cookieSpecBuilder.b("ignoreCookies", new f.a.a.a.d0.j.o());
				 cookieSpecBuilder.b("rfc2109", new f.a.a.a.d0.j.v());
				 cookieSpecBuilder.b("rfc2965", new f.a.a.a.d0.j.c0());
				 f.a.a.a.y.d_2 cookieSpecRegistry = cookieSpecBuilder.a();
				 BasicCookieStore cookieStore = new BasicCookieStore();
				 f.a.a.a.d0.h.e_2 credentialsProvider = new f.a.a.a.d0.h.e_2();
				 f.a.a.a.w.j.a requestConfig = f.a.a.a.w.j.a.n;
				 f.a.a.a.d0.h.s httpClient = new f.a.a.a.d0.h.s(redirectExec, connectionManager, routePlanner,
						 cookieSpecRegistry, authSchemeRegistry, cookieStore, credentialsProvider, requestConfig, null);
				 new f.a.a.a.w.l.j_2("https://stats.example/mms/MMobileStats/index.php");
				 try {
					 Context appContext = PelriRelV6App.instance;
					 DeviceInfo.getDeviceId2(appContext, true);
					 String packageName = appContext.getPackageName();
					 String versionName = appContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
					 AppUtils.getNetworkType(appContext);
					 // Whole seconds since the epoch; the millisecond part is dropped.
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

	public static <E extends ButtonDialog> E createDialogFragment(Class<E> clazz, Bundle args) {
		return createDialogFragmentWithListener(clazz, args, null);
	}


	/**
	 * Returns null if the class cannot be instantiated, so callers must check the result. Once
	 * remote config is loaded, a class annotated with ViewForked is replaced by the annotation's
	 * class. That class must also extend ButtonDialog and have a public no-argument constructor.
	 */
	public static <E extends ButtonDialog> E createDialogFragmentWithListener(Class<E> clazz, Bundle args, ButtonDialog.ButtonListener listener) {
		E dialogFragment = null;
		try {
			if (PelriRelV6App.isRemoteConfigLoaded) {//check if forked
				ViewForked ann = clazz.getAnnotation(ViewForked.class);
				if (ann != null) {  //is forked
					clazz = (Class<E>) ann.value();
				}
			}
			dialogFragment = clazz.newInstance();
			dialogFragment.buttonListener = listener;
			dialogFragment.setArguments(args);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return dialogFragment;
	}

	/**
	 * Follows the same null-on-failure and ViewForked rules as createDialogFragmentWithListener.
	 */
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
			fragment.buttonListener = listener;
			fragment.controller = controller;
			fragment.model = model;
			// createArguments runs only after listener, controller and model are set. Its entries
			// overwrite caller entries that share a key. With no caller bundle, its result is used
			// as is, and that result may be null.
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

	public static ButtonDialog createDialog(Bundle args, ButtonDialog.ButtonListener listener) {
		ButtonDialog instance = new ButtonDialog();
		instance.buttonListener = listener;
		instance.setArguments(args);
		return instance;
	}

	/**
	 * Uses button setting 3, the same as newErrorResDialog.
	 */
	public static ButtonDialog newErrorDialog(String msg) {
		return newMessageDialog(3, msg, null);
	}

	public static ButtonDialog newIconResDialog(int buttonNumber, @StringRes int titleTxtId, @StringRes int msgTxtId,
	                                            @DrawableRes int iconR, ButtonDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", titleTxtId);
		args.putInt("msg_txt_id", msgTxtId);
		args.putInt("icon_r_id", iconR);
		putDialogDefaults(buttonNumber, args);
		return createDialog(args, listener);
	}

	public static ButtonDialog newIconDialog(int name, String title, String msg,
	                                         @DrawableRes int iconR, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", msg);
		arguments.putInt("icon_r_id", iconR);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	public static ButtonDialog newResDialog(int name, int titleTxtId, int msgTxtId, ButtonDialog.ButtonListener listener) {
		Bundle args = new Bundle();
		args.putInt("title_txt_id", titleTxtId);
		args.putInt("msg_txt_id", msgTxtId);
		putDialogDefaults(name, args);
		return createDialog(args, listener);
	}


	public static ButtonDialog newErrorResDialog(int msgId) {
		return newResDialog(3, R.string.dialog_title_error, msgId, null);
	}

	public static ButtonDialog newInfoMessageDialog(String msg, ButtonDialog.ButtonListener listener) {
		// Uses button setting 1, the same as newInfoDialog.
		return newMessageDialog(1, msg, listener);
	}

	public static ButtonDialog newTitledDialog(int name, String title, String msg, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("title_txt", title);
		arguments.putString("msg_txt", msg);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	public static ButtonDialog newMessageDialog(int name, String msg, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putString("msg_txt", msg);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	public static ButtonDialog newMessageDialogWithMsgId(int name, int msgId, ButtonDialog.ButtonListener listener) {
		Bundle arguments = new Bundle();
		arguments.putInt("msg_txt_id", msgId);
		putDialogDefaults(name, arguments);
		return createDialog(arguments, listener);
	}

	public static ButtonDialog newInfoDialog(int msgId, ButtonDialog.ButtonListener listener) {
		return newMessageDialogWithMsgId(1, msgId, listener);
	}

	/**
	 * Uses button setting 8 with the default title and neutral icon, and no listener.
	 */
	public static void showDefaultDialog(Fragment f, String message, String tag) {
		AppUtils.newIconDialog(8, f.getString(R.string.dialog_title_default),
				message, R.drawable.img_system_messages_neutral, null).show(f.getFragmentManager(), tag);
	}

	/**
	 * Does nothing when the fragment is not added.
	 */
	public static void showImperialItemDialog(Fragment fragment, final ImperialItem item, final EvderixModule module, String tag) {
		if (fragment.isAdded()) {
			ImperialItemDialog dialog = ImperialItemDialog.newInstance(item, 0);
			dialog.enabled = !item.isDisabled();
			dialog.buttonListener = new ButtonDialog.ButtonListener() {
				@Override
				public void onButtonClicked(ButtonDialog buttonDialog, Bundle args, int which) {
					// Only button 111 is handled here. It dismisses the dialog whether or not a
					// great man can be created. Other buttons leave the dialog open.
					if (which == 111) {
						if (ImperialItemDialog.canCreateGreatMan(item)) {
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

	public static void trackAction(String actionName) {
		int storeConfig = ReleaseConfigurations.storeConfig;
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
			Log.d("TESTA", "trackAction " + actionName);
			Wappier.getInstance().trackAction(actionName);
		}
	}

	/**
	 * A missing key leaves the matching extra null. buttonKey is cleared only when extras is null;
	 * a non-null map leaves it unchanged.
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
	 * Merges relic rewards into the one static relics holder. A null holder clears it. When
	 * nothing is held, the holder is adopted only if canShowRelicsClaimDialog() allows it;
	 * otherwise it is dropped. Adopting stores the passed object itself, so later merges change
	 * that same object.
	 */
	public static void mergeRelics(VillageEntity.Relics holder) {
		if(holder == null){
			relics = null;
		}else if (relics == null && canShowRelicsClaimDialog()) {
			relics = holder;
		} else if (relics != null) {
			if(relics.getItemList() != null && holder.getItemList() != null){
				// Lists are appended, so repeated items stay as separate entries.
				relics.getItemList().addAll(holder.getItemList());
			}else if(holder.getItemList() != null){
				relics.setItemList(holder.getItemList());
			}
			if(relics.getItemMap() != null && holder.getItemMap() != null){
				// On equal keys, the incoming map entry replaces the held one.
				relics.getItemMap().putAll(holder.getItemMap());
			}else if(holder.getItemMap() != null){
				relics.setItemMap(holder.getItemMap());
			}
			if(relics.getTotem() != null && holder.getTotem() != null){
				Totem totem = relics.getTotem();
				// Totem counts add up. For example, a held count of 2 plus an incoming 3 gives 5.
				totem.setCount(totem.getCount() + holder.getTotem().getCount());
			}else if(holder.getTotem() != null){
				relics.setTotem(holder.getTotem());
			}
		}
	}


	public static void trackAchievement(int id) {
		int storeConfig = ReleaseConfigurations.storeConfig;
		if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.KINGDOMS)) {
			// Calls made before eventsById is set, and ids with no loaded event, are ignored.
			if(eventsById != null){
				// The event goes out as a one-element list.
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


	public static void sendTrackedEvents(ArrayList<EventEntity.Event> events){
		// Events are sent only while dialogShowing is true. Otherwise they are dropped, not
		// queued.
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

					// A failed send clears the campaign name.
					AppUtils.campaignName = null;
				}

				@Override
				public void onServiceCallFinish() {

				}
			});
			wizzoService.sendTrackedData(Wappier.mUUID,events);

		}
	}

	public static void bindTournamentView(View view, TournamentsEntity.Tournament tournament) {
		ImageView tournamentImage = (ImageView) view.findViewById(R.id.tournament_img);
		int type = tournament.getType();
		int imageRes = R.drawable.development_img;
		// Types 1 to 4 each pick their own image. Any other type keeps the development image.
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
		rarityText.setText(tournament.getRarityText());
		int rarity = tournament.getRarity();
		int colorRes = R.color.TournamentRarity_1;
		// Any rarity other than 2 to 4, including 1, uses the rarity 1 color.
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
		// Below, scope 1 shows the personal flag and any other value shows the alliance flag. Time
		// left is multiplied by 1000 before formatting, so 90 becomes 90000.
		rarityText.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
		((ImageView) view.findViewById(R.id.scope_iv))
				.setImageResource(tournament.getScope() == 1 ? R.drawable.personal_flag : R.drawable.alliance_flag);
		((TextView) view.findViewById(R.id.points_value)).setText(NumberUtils.formatNumber(Integer.valueOf(tournament.getPoints())));
		((TextView) view.findViewById(R.id.timer)).setText(TimeFormatter.formatTime(tournament.getTimeLeft() * 1000L, true));
		TextView claimText = (TextView) view.findViewById(R.id.claim);
		TextView stateFlag = (TextView) view.findViewById(R.id.state_flag);
		// A new tournament shows the new flag even if it is also finished. The claim text appears
		// only for finished tournaments that are not new.
		if (tournament.isNew()) {
			// Right-to-left layouts get mirrored flag backgrounds.
			if (LocaleHelper.isRtl) {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small_rtl);
			} else {
				stateFlag.setBackgroundResource(R.drawable.new_flag_small);
			}
			stateFlag.setText(R.string.tournament_flag_new);
			stateFlag.setVisibility(View.VISIBLE);
			claimText.setVisibility(View.GONE);
		} else if (tournament.isFinished()) {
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

}
