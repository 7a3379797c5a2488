/*
 * Builds a java.lang.reflect.Proxy that implements one service interface and sends every method
 * call to a new AsyncServiceInvocationHandler holding the given callback. The two generic
 * createAsyncService overloads do the work, and each getter only fixes the interface class. No
 * proxy is cached. Each call returns a new object bound to its own callback, so callers must keep
 * the proxy whose results they want.
 */
package org.pelrirel.android.v6.mvc.service;

import java.lang.reflect.Proxy;

import org.pelrirel.android.v6.mvc.service.barracks.BarracksHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksRecruitAsyncService;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksUpgradeAsyncService;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;
import org.pelrirel.android.v6.mvc.service.map.annex.AnnexProvinceService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundLoadService;
import org.pelrirel.android.v6.mvc.service.map.found.FoundOptionsService;
import org.pelrirel.android.v6.mvc.service.map.terrain.TerrainService;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalService;
import org.pelrirel.android.v6.mvc.service.resources.ResourcesCurrentProvinceAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

/**
 * Makes the service proxies: every call on the returned interface is posted by an
 * AsyncServiceInvocationHandler, and its result goes to the given callback.
 */
public class AsyncServiceFactory {

	/**
	 * Each call wraps the callback in its own handler, so two proxies never share a handler even
	 * when they share a callback.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AsyncService> T createAsyncService(Class<T> serviceClass,
			AsyncService.AsyncServiceCallback callback) {
		// The proxy uses the interface's own class loader and lists only serviceClass.
		// Proxy.newProxyInstance throws IllegalArgumentException when serviceClass is not an
		// interface. The unchecked cast holds because the proxy implements serviceClass.
		return (T) Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[] { serviceClass },
				new AsyncServiceInvocationHandler(callback));
	}

	/**
	 * The same, for calls that name the callback type as a second type argument. The trailing
	 * varargs only keep its erasure apart from the method above; callers pass nothing there.
	 */
	public static <T extends AsyncService, C extends AsyncService.AsyncServiceCallback> T createAsyncService(
			Class<T> serviceClass, C callback, Object... none) {
		// This line does not call itself. Overload resolution tries methods without varargs first,
		// so the two-argument call selects the overload above.
		return createAsyncService(serviceClass, callback);
	}

	/**
	 * Each getter from here on passes one fixed interface class and returns a new proxy, so
	 * calling a getter twice gives two independent service objects.
	 */
	public static LoginAsyncService getLoginService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(LoginAsyncService.class, callback);
	}

	public static VillageAsyncService getVillageAsyncService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(VillageAsyncService.class, callback);
	}

	public static BuildScreenAsyncService getBuildScreenService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BuildScreenAsyncService.class, callback);
	}

	public static ResourcesCurrentProvinceAsyncService getCurrentProvinceResourceService(
			AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(ResourcesCurrentProvinceAsyncService.class, callback);
	}

	/**
	 * The barracks getters give three separate interfaces. A proxy from one of them cannot make
	 * the calls of another.
	 */
	public static BarracksHomeAsyncService getHomeScreenService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksHomeAsyncService.class, callback);
	}

	public static BarracksRecruitAsyncService getRecruitService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksRecruitAsyncService.class, callback);
	}

	public static BarracksUpgradeAsyncService getUpgradeService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(BarracksUpgradeAsyncService.class, callback);
	}

	/**
	 * The map getters likewise bind the callback to a single interface each, with a new proxy on
	 * every call.
	 */
	public static AnnexProvinceService getAnnexLoadService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(AnnexProvinceService.class, callback);
	}

	public static FoundOptionsService getFoundOptionsService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(FoundOptionsService.class, callback);
	}

	public static FoundLoadService getFoundLoadService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(FoundLoadService.class, callback);
	}

	public static TerrainService getTerrainService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(TerrainService.class, callback);
	}

	public static VassalService getVassalService(AsyncService.AsyncServiceCallback callback) {
		return createAsyncService(VassalService.class, callback);
	}
}
