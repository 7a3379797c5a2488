package app.animation.flash;

import app.ui.controller.ViewController;
import app.spy.PlayerEspionageController;
import app.spy.SendSpiesAction;
import l.a.a.a.r.a.i0.familytree.RelativesSectionController;
import app.meldenor.governor.FamilyTreeScreen;
import app.mvc.service.callback.MapSearchHolder;
import premium.callback.CasketCallbackGroup;
import app.mvc.view.BaseView;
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
import app.build.screen.TownHallFragment2;
import app.build.screen.UniversityFragment;
import app.login.ui.EndRealmFragment4;
import app.login.ui.ForgotPasswordFragment;
import app.login.ui.LanguageFragment;
import app.login.ui.LoginFragment;
import app.map.search.IndependentCitiesFragment;
import app.map.search.MapSearchTradePostsFragment;
import app.map.search.ResourceDepotsFragment;
import app.mvc.view.premium.PremiumHomeFragment;
import app.mvc.view.premium.ResourceCasketsFragment;
import app.premium.diamonds.TenHoursIncomeFragment;
import app.mvc.view.premium.VacationModeFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.GeneralGovernorTabController;
import org.pelrirel.android.v6.mvc.controller.meldenor.profile.LevelUpController;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.view.lannetra.AbstractActOfRulingTabView;
import org.pelrirel.android.v6.mvc.view.alliance.alliancepremium.AlliancePremiumDonateTabView;
import org.pelrirel.android.v6.mvc.view.alliance.members.AllianceMembersView;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksRecruitView;
import org.pelrirel.android.v6.mvc.view.barracks.BarracksUpgradeView;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexArmiesView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexCurrentHoldingsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.telvidex.TelviDexHoldingsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.EspionageView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SendSpiesView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.ZennoVoView;
import org.pelrirel.android.v6.mvc.view.crafting.RelicsTabView;
import org.pelrirel.android.v6.mvc.view.economy.EconomyTaxesTabView;
import org.pelrirel.android.v6.mvc.view.tournaments.TournamentsView;

/**
 * Holds process-wide static values and the lookup that gives each view class a controller. Nothing
 * here is instance state.
 */
public class AppUtils {

    /**
     * Null until some caller assigns it. Being static, one value is shared by every screen in the
     * process.
     */
    public static e.e.d.j_2 cachedHelper;
    /**
     * Starts false and keeps whatever value was last written, across screens.
     */
    public static boolean dialogShowing = false;

    /**
     * These fields start null and keep the last value written from anywhere in the app until
     * reassigned.
     */
    public static String campaignName;

    public static VillageEntity.Relics relics;

    public static String buttonKey;

    public static String extraOne;

    public static String extraThree;

    // Picks the controller for a view class; a forked controller from @ControllerForked wins when enabled.
    public static <C extends ViewController> C createController(Class<? extends BaseView<?, C>> controllerClass) {
        // Rules of this lookup. A forked controller is consulted only once remote config is
        // loaded, so the same view class can get the table's controller early in a session and the
        // forked one later. After that, the view class is compared with Class.equals, so only that
        // exact class matches: a subclass of a listed view fails every test and falls through to
        // the default. Tests run top to bottom and the first equal one returns. Every (C) cast is
        // unchecked. If a branch returns a controller that is not the view's C, nothing fails
        // here; the ClassCastException appears where the caller stores or uses the result.
        if (PelriRelV6App.isRemoteConfigLoaded()) {
            // getAnnotation sees an annotation declared on a superclass only if ControllerForked
            // is itself marked @Inherited. A null controllerClass throws NullPointerException
            // here. When this block is skipped, a null instead fails every equals test, passes
            // every negated guard and reaches the default at the bottom.
            ControllerForked forkedAnnotation = controllerClass.getAnnotation(ControllerForked.class);
            if (forkedAnnotation != null) {
                ViewController controller = null;
                try {
                    // Class.newInstance needs an accessible no-argument constructor. The two
                    // catches cover a class that cannot be instantiated, such as an abstract class
                    // or an interface, and a constructor that cannot be accessed. Any exception
                    // thrown by the constructor itself is not caught and leaves this method. So is
                    // the ClassCastException raised when the forked class is not a ViewController.
                    controller = (ViewController) forkedAnnotation.value().newInstance();
                } catch (InstantiationException e) {
                    // The failure is only printed and the method carries on. The table below then
                    // picks the controller, so a fork that cannot be created quietly falls back to
                    // the ordinary mapping.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // controller stays null only when one of the two caught exceptions was thrown.
                if (controller != null) {
                    // The forked controller wins over every table entry for this view, and its
                    // type is not checked against C.
                    return (C) controller;
                }
            }
        }
        // From here each view class maps to a controller by exact-class tests. Every branch
        // constructs a new controller, except the two team-battle factory calls and the final
        // default. Screens that share a controller type therefore never share an instance through
        // this method.
        if (ForgotPasswordFragment.class.equals(controllerClass)) {
            return (C) new app.login.flow.ForgotPasswordNavigator();
        }
        if (TownHallFragment2.class.equals(controllerClass)) {
            return (C) new app.mvc.controller.build.Town_c();
        }
        if (AllConstructionsFragment.class.equals(controllerClass)) {
            return (C) new app.mvc.controller.build.All_c();
        }
        // These six build and research screens get BuildScreenController. So do BuildTabsFragment
        // and AllianceResearchFragment further down. Each call still gets its own instance.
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
        if (BarracksHomeFragment.class.equals(controllerClass)) {
            return (C) new app.mvc.controller.barracks.Barracks_c();
        }
        // BarracksRecruitView gets Recruit_c. The two recruit fragments named in the next test get
        // a different type, Recruit1_c, from the very end of the method.
        if (BarracksRecruitView.class.equals(controllerClass)) {
            return (C) new app.mvc.controller.barracks.Recruit_c();
        }
        // This negated test is the outermost rung of a ladder that runs through the whole method.
        // A class named in a negated test skips everything inside that block and lands on the
        // return just after the block closes. BarracksRecruitUnitFragment and
        // app.barracks2.BarracksRecruitFragment skip every later test and return Recruit1_c from
        // the last statement. A positive test added inside the block can never run for a class
        // already named in this guard or in any guard around it.
        if (!BarracksRecruitUnitFragment.class.equals(controllerClass) && !app.barracks2.BarracksRecruitFragment.class.equals(controllerClass)) {
            if (app.barracks.disband.BarracksTrainingsFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.barracks.Trainings_c();
            }
            if (DisbandFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.barracks.Disband_c();
            }
            if (BarracksUpgradeView.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.barracks.Upgrade_c();
            }
            if (BarracksUpgradeUnitFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.barracks.Upgrade1_c();
            }
            // VillageFragment and ActivityLogFragment, tested much later, share the Village_c
            // type.
            if (app.mvc.view.village.VillageFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.village.Village_c();
            }
            if (app.village.ui.VillageHoldingsFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.village.VillageHolding_c();
            }
            if (app.village.ui.MissionsFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.village.Missions_c();
            }
            if (l.a.a.a.r.c.resources.ResourcesTabsFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.resources.Resources_c();
            }
            if (l.a.a.a.r.c.resources.CurrentResourcesFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.resources.CurrentResource_c();
            }
            if (l.a.a.a.r.c.resources.AllResourcesFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.resources.AllResource_c();
            }
            // FarmsEmpireFragment and FarmsCurrentFragment both get FarmsEmpire_c.
            // HousesCurrentFragment and HousesGlobalFragment likewise share HousesEmpire_c.
            if (l.a.a.a.r.c.houses.FarmsFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.Farms_c();
            }
            if (l.a.a.a.r.c.houses.FarmsEmpireFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.FarmsEmpire_c();
            }
            if (l.a.a.a.r.c.houses.FarmsCurrentFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.FarmsEmpire_c();
            }
            if (l.a.a.a.r.c.houses.HousesTabFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.Houses_c();
            }
            if (l.a.a.a.r.c.houses.HousesCurrentFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.HousesEmpire_c();
            }
            if (l.a.a.a.r.c.houses.HousesGlobalFragment.class.equals(controllerClass)) {
                return (C) new app.mvc.controller.population.HousesEmpire_c();
            }
            // Both GlobalMapFragment classes skip this block and return GlobalMapTabsScreen when
            // it closes. The literals are fully qualified because two classes with the same simple
            // name cannot both be imported.
            if (!app.mvc.view.map.GlobalMapFragment.class.equals(controllerClass) && !app.alt.view.map.GlobalMapFragment.class.equals(controllerClass)) {
                if (app.mvc.view.map.search.MapSearchFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.service.callback.MapSearchTabsHandler();
                }
                // Most map search screens share MapSearchHolder. This includes the player,
                // independent city, nomad camp, colony, trade post, military post, special
                // resource and holding searches.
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
                    return (C) new app.mvc.controller.map.search.MapSearchPlayersAlliances_C();
                }
                if (app.map.search.MapSearchPlayersResultsFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.map.search.MapSearchPlayersResults_c();
                }
                if (bookmarks.personal.BookmarksTabsFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.map.bookmarks.Bookmark_c();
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
                // Both realm screens share Realm_c.
                if (app.zendazo.ZendaZoFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.realm.Realm_c();
                }
                if (app.zendazo.ZendaZoSettingsFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.realm.Realm_c();
                }
                if (app.map.alliance.possessions.AllianceCastlesFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.map.castles.alliance.AllianceCastles_c();
                }
                // The four registration screens get Registration_c. The terms screen, tested much
                // later, gets RegistrationTerms_c instead.
                if (app.login.registration.RegistrationFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.login.registration.Registration_c();
                }
                if (app.login.registration.PasswordRegistrationFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.login.registration.Registration_c();
                }
                if (app.login.registration.RegistrationEmailFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.login.registration.Registration_c();
                }
                if (app.login.registration.MergedRegistrationFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.login.registration.Registration_c();
                }
                if (LanguageFragment.class.equals(controllerClass)) {
                    return (C) new app.mvc.controller.login.registration.Language_c();
                }
                // The four EndRealmFragment classes skip this block and return LoginExtensions
                // when it closes.
                if (!app.login.ui.EndRealmFragment3.class.equals(controllerClass) && !app.login.ui.EndRealmFragment.class.equals(controllerClass) && !EndRealmFragment4.class.equals(controllerClass)
                        && !app.login.ui.EndRealmFragment2.class.equals(controllerClass)) {
                    // TempleTabsView gets Temple_c. The history, chest and choose-gift views all
                    // get Temple_hc.
                    if (l.a.a.a.r.c.temple.TempleTabsView.class.equals(controllerClass)) {
                        return (C) new app.mvc.controller.temple.Temple_c();
                    }
                    if (l.a.a.a.r.c.temple.TempleHistoryView.class.equals(controllerClass)) {
                        return (C) new app.mvc.controller.temple.Temple_hc();
                    }
                    if (app.map.vassal.VassalTributeFragment.class.equals(controllerClass)) {
                        return (C) new app.mvc.controller.map.vassals.VassalTribute_c();
                    }
                    // The three vacation views and VacationSettingsFragment skip this block and
                    // return login.Premium_c when it closes. VacationModeFragment from the premium
                    // package is a different class. It is matched inside and gets
                    // VacationFragment.
                    if (!app.village.vacation.VacationModeView.class.equals(controllerClass) && !app.mvc.view.login.vacation.VacationSettingsFragment.class.equals(controllerClass)
                            && !app.village.vacation.VacationTabletView.class.equals(controllerClass) && !app.village.vacation.VacationView.class.equals(controllerClass)) {
                        // The general, volume, invite and other settings screens share Settings_c.
                        // The council, email, password, username and block-list screens each get
                        // their own type.
                        if (app.ui.settings.SettingsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Settings_c();
                        }
                        if (app.ui.settings.VolumeControlFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Settings_c();
                        }
                        if (app.ui.settings.InviteFriendsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Settings_c();
                        }
                        if (app.mvc.view.settings.invite.FriendInviteFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Settings_c();
                        }
                        if (app.ui.settings.CouncilOfPrincipalsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Council_c();
                        }
                        if (app.ui.settings.ConfirmEmailFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.EmailSettings_c();
                        }
                        if (app.ui.settings.ChangePasswordFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Password_c();
                        }
                        if (app.ui.settings.ChangeUsernameFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Username_c();
                        }
                        if (app.settings.blocklist2.BlockListFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.blocklist.Block_c();
                        }
                        if (app.ui.settings.CouncilOfPrincipalsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Council_c();
                        }
                        if (app.solbelia.view.SolbeliaLogView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.solbelia.SolbeliaLog_c();
                        }
                        if (app.solbelia.view.SolbeliaTabView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.solbelia.Solbelia_c();
                        }
                        if (app.solbelia.view.SolbeliaInviteView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.solbelia.SolbeliaInvite_c();
                        }
                        if (app.solbelia.view.SolbeliaSettingsView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.solbelia.SolbeliaSettings_c();
                        }
                        if (app.settings.relocation.RelocationCreateFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Relocation_c();
                        }
                        if (app.settings.relocation.RelocationFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Relocation_c();
                        }
                        if (app.ui.settings.OtherSettingsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.settings.Settings_c();
                        }
                        if (app.map.search.HoldingSearchFragment.class.equals(controllerClass)) {
                            return (C) new MapSearchHolder();
                        }
                        // The five annex views share Annex_c.
                        if (ui.map.annex.AnnexDispatcherView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexTerrainsView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexModifiersView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexProvinceView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexCityView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        // The found-colony screens share AnnexNode_c. The commercial point and
                        // military point dialogs get ColonyNode_c and MilitaryNode_c.
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyModifiersFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyTerrainsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (ui.map.annex.AnnexDispatcherView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexTerrainsView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexModifiersView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexProvinceView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (ui.map.annex.AnnexCityView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.annex.Annex_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyAnnexFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyModifiersFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyTerrainsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (l.a.a.a.r.c.c1.found.options.FoundColonyFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.AnnexNode_c();
                        }
                        if (map.found.commercialpoint.FoundCommercialPointDialog.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.ColonyNode_c();
                        }
                        if (map.found.military.FoundMilitaryPointDialog.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.colony.MilitaryNode_c();
                        }
                        // The four festival screens share Festival_c. The festivals tab container
                        // gets Festivals_c.
                        if (app.festivals.FestivalsSmallInstantFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.festivals.Festival_c();
                        }
                        if (app.festivals.SmallGradualFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.festivals.Festival_c();
                        }
                        if (app.festivals.BigInstantFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.festivals.Festival_c();
                        }
                        if (app.festivals.BigGradualFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.festivals.Festival_c();
                        }
                        if (l.a.a.a.r.c.temple.TempleChestTab.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.temple.Temple_hc();
                        }
                        if (l.a.a.a.r.c.temple.TempleChooseGiftView.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.temple.Temple_hc();
                        }
                        // PlayerSearchFragment here, MapSearchPlayersAlliancesFragment above and
                        // AllianceSearchFragment in the command centre group share
                        // MapSearchPlayersAlliances_C.
                        if (l.a.a.a.r.c.search.PlayerSearchFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.map.search.MapSearchPlayersAlliances_C();
                        }
                        // ImperialRoadsFragment and ImperialRoadsFragment2 differ only by suffix
                        // but get different controller types.
                        if (app.mivalia.ImperialRoadsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.commerce.RenneVik_c();
                        }
                        if (app.mivalia.RenneVikFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.commerce.RenneVikImp_c();
                        }
                        if (app.mivalia.ImperialRoadsFragment2.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.commerce.RenneVik_hc();
                        }
                        if (app.mivalia.CommercialItineraryFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.commerce.RenneVik_hc();
                        }
                        if (app.festivals.FestivalsTabsFragment.class.equals(controllerClass)) {
                            return (C) new app.mvc.controller.festivals.Festivals_c();
                        }
                        // PremiumHomeFragment and PremiumMainFragment skip this block and return
                        // PremiumFragment when it closes.
                        if (!PremiumHomeFragment.class.equals(controllerClass) && !app.alt.view.premium.PremiumMainFragment.class.equals(controllerClass)) {
                            if (app.premium.diamonds.transfer.ui.DiamondsTransferFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.diamonds.transfer.PremiumPagerFragment();
                            }
                            if (app.premium.diamonds.transfer.ui.TransferGetFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.diamonds.transfer.TransferFragment();
                            }
                            if (app.premium.diamonds.transfer.ui.TransferSendFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.diamonds.transfer.TransferSendFragment2();
                            }
                            if (app.premium.diamonds.donate.DonateFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.diamonds.donate.DonateFragment2();
                            }
                            if (VacationModeFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.VacationFragment();
                            }
                            if (app.premium.diamonds.HolidayProtectionFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.HolidayProtectionController();
                            }
                            if (app.premium.diamonds.PremiumActivateExtendFragment.class.equals(controllerClass)) {
                                return (C) new app.mvc.controller.premium.PremiumActivateFragment();
                            }
                            if (ResourceCasketsFragment.class.equals(controllerClass)) {
                                return (C) new CasketCallbackGroup();
                            }
                            // The two diamond purchase fragments and SpecialOfferFragment skip
                            // this block and return PremiumBuyDiamondsController when it closes.
                            if (!app.premium.diamonds.PremiumBuyDiamondsFragment.class.equals(controllerClass) && !app.mvc.view.premium.offers.SpecialOfferFragment.class.equals(controllerClass)
                                    && !app.premium.diamonds.PremiumBuyDiamondsFragment2.class.equals(controllerClass)) {
                                if (app.mvc.view.build.BuildTabsFragment.class.equals(controllerClass)) {
                                    return (C) new BuildScreenController();
                                }
                                // Both income screens share PremiumIncomeFragment.
                                if (TenHoursIncomeFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.premium.PremiumIncomeFragment();
                                }
                                if (app.premium.diamonds.FortyEightHoursIncomeFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.premium.PremiumIncomeFragment();
                                }
                                if (alliance.home.ui.AllianceHomeScreen.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.alliance.Alliance_c();
                                }
                                if (alliance.home.ui.AllianceInviteFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.alliance.AllianceInvites_c();
                                }
                                if (alliance.home.ui.AllianceResearchFragment.class.equals(controllerClass)) {
                                    return (C) new BuildScreenController();
                                }
                                if (app.market.merchant.MyOffersFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.MyOffers_c();
                                }
                                if (wonders.WondersListFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.wonders.AnotherList_c();
                                }
                                if (wonders.WonderDetailFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.wonders.AnotherDetail_c();
                                }
                                // The three sell tabs share Sell_c, the three buy tabs share Buy_c
                                // and the three merchant screens share Merchant_c. Each container
                                // tab gets its own type.
                                if (app.market.merchant.WoodSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Sell_c();
                                }
                                if (app.market.merchant.IronSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Sell_c();
                                }
                                if (app.market.merchant.StoneSellTabFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Sell_c();
                                }
                                if (app.market.merchant.SellTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.MarketTab_c();
                                }
                                if (app.market.merchant.WoodTab.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Buy_c();
                                }
                                if (app.market.merchant.IronTab.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Buy_c();
                                }
                                if (app.market.merchant.StoneTab.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Buy_c();
                                }
                                if (app.market.merchant.BuyTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.BuyTab_c();
                                }
                                if (app.market.merchant.MarketFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.TradeTab_c();
                                }
                                if (app.market.merchant.MerchantTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.MerchantTab_c();
                                }
                                if (app.market.merchant.WoodMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Merchant_c();
                                }
                                if (app.market.merchant.IronMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Merchant_c();
                                }
                                if (app.market.merchant.StoneMerchantFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.market.Merchant_c();
                                }
                                if (ui.palace.PalaceHomeFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.MeldeNor_c();
                                }
                                if (marriages.MarriagesPagerFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.marriages.Marriage_c();
                                }
                                if (marriages.CurrentMarriagesFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.marriages.Marriage1_c();
                                }
                                if (marriages.MarriagesHistoryFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.marriages.Marriage2_c();
                                }
                                if (app.mvc.view.meldenor.profile.ProfileTabsFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.profile.Profile_c();
                                }
                                // FamilyTreeFragment gets FamilyTree_c, while ProfileTabFragment
                                // gets FamilyTreeScreen. PendingCourtFragment and
                                // PendingMarriagesFragment share Marriage_hc.
                                if (app.meldenor.relatives.FamilyTreeFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.FamilyTree_c();
                                }
                                if (app.meldenor.profile3.ProfileTabFragment.class.equals(controllerClass)) {
                                    return (C) new FamilyTreeScreen();
                                }
                                if (app.meldenor.relatives.CourtFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.FamilyMain_c();
                                }
                                if (app.meldenor.relatives.RelativesFragment.class.equals(controllerClass)) {
                                    return (C) new RelativesSectionController();
                                }
                                if (app.meldenor.relatives.PendingCourtFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.Marriage_hc();
                                }
                                if (app.meldenor.relatives.MarryFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.Marry_c();
                                }
                                if (app.meldenor.relatives.PendingMarriagesFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.Marriage_hc();
                                }
                                if (app.meldenor.relatives.DescendantsFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.familytree.OffspringTab_c();
                                }
                                if (ui.palace.EmperorArchiveFragment.class.equals(controllerClass)) {
                                    return (C) new app.mvc.controller.meldenor.archive.EmperorArchive_c();
                                }
                                // The general and governor tabs share
                                // GeneralGovernorTabController.
                                if (app.meldenor.profile3.GeneralTabFragment.class.equals(controllerClass)) {
                                    return (C) new GeneralGovernorTabController();
                                }
                                if (app.meldenor.profile3.GovernorTabFragment.class.equals(controllerClass)) {
                                    return (C) new GeneralGovernorTabController();
                                }
                                // MilitaryProfileTab and ProfileLevelsFragment skip this block and
                                // return MilitaryProfile_c when it closes. ProfileLevelsPanel,
                                // tested much deeper, gets the same type.
                                if (!app.profile.badges.MilitaryProfileTab.class.equals(controllerClass) && !app.profile.badges.ProfileLevelsFragment.class.equals(controllerClass)) {
                                    if (app.mvc.view.profile.ProfileOverviewFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.profile.ProfileTabs_c();
                                    }
                                    if (app.ranking.RankingPlayersFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.ranking.RankingPlayers_c();
                                    }
                                    if (app.ranking.AlliancesRankingFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.ranking.RankingAlliance_c();
                                    }
                                    if (app.ranking.RankingWondersFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.ranking.RankingWonders_c();
                                    }
                                    if (app.meldenor.profile3.LevelUpFragment.class.equals(controllerClass)) {
                                        return (C) new LevelUpController();
                                    }
                                    // GeneralsInDefenseFragment and GovernorsFragment share
                                    // Generals_c. The two selection screens further down share
                                    // Generals_hc.
                                    if (app.meldenor.governors.GeneralsInDefenseFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.meldenor.governors.Generals_c();
                                    }
                                    if (app.meldenor.governors.GovernorsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.meldenor.governors.Generals_c();
                                    }
                                    if (app.missions.details.MissionsTabsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.missions.tabs.MissionsTabs_c();
                                    }
                                    // The personal, alliance and ally mission lists share
                                    // Missions_hc.
                                    if (app.missions.details.PersonalMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.missions.tabs.Missions_hc();
                                    }
                                    if (app.missions.details.AllianceMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.missions.tabs.Missions_hc();
                                    }
                                    if (app.missions.details.AllyMissionsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.missions.tabs.Missions_hc();
                                    }
                                    if (app.missions.details.MissionDetailsFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.missions.tabs.MissionDetails_c();
                                    }
                                    if (app.meldenor.governors.SelectGovernorFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.meldenor.governors.Generals_hc();
                                    }
                                    if (app.meldenor.governors.SelectGeneralInDefenseFragment.class.equals(controllerClass)) {
                                        return (C) new app.mvc.controller.meldenor.governors.Generals_hc();
                                    }
                                    // Both CommandCenterFragment classes, again fully qualified
                                    // because their simple names collide, skip this block and
                                    // return Command_c when it closes.
                                    if (!app.mvc.view.commandcenter.CommandCenterFragment.class.equals(controllerClass) && !app.alt.view.commandcenter.CommandCenterFragment.class.equals(controllerClass)) {
                                        if (app.attack.ui.AttackFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.attack.Attack_c();
                                        }
                                        if (l.a.a.a.r.c.search.AllianceSearchFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.map.search.MapSearchPlayersAlliances_C();
                                        }
                                        if (app.campaign.view.CampaignFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.campaign.Campaign_c();
                                        }
                                        if (app.commandcenter.espionage.EspionageTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.Espionage_c();
                                        }
                                        if (app.commandcenter.espionage.EspionageAllTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.EspionageTab_c();
                                        }
                                        if (SendSpiesView.class.equals(controllerClass)) {
                                            return (C) new SendSpiesAction();
                                        }
                                        if (app.attack.ui.AttackGeneralsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.attack.AttackGen_c();
                                        }
                                        if (app.mvc.view.commandcenter.telvidex.TelviDexCurrentFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.telvidex.TelviDexC_c();
                                        }
                                        if (TelviDexCurrentHoldingsView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.telvidex.TelviDexCurrentHoldings_c();
                                        }
                                        if (TelviDexHoldingsView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.telvidex.TelviDexTo_c();
                                        }
                                        if (TelviDexArmiesView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.telvidex.TelviDexArmies_c();
                                        }
                                        if (app.commandcenter.telvidex2.TelviDexFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.telvidex.TelviDex_c();
                                        }
                                        if (app.attack.ui.AttackStep2View.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.attack.Attack2_c();
                                        }
                                        if (app.commandcenter.aggressors2.AggressorsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.aggressors.Aggressors_c();
                                        }
                                        if (app.taldarel.TaldarelTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.taldarel.TaldarelTabs_c();
                                        }
                                        // TaldarelFragment and TaldarelHistoryFragment
                                        // share Taldarel_c.
                                        if (app.taldarel.TaldarelFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.taldarel.Taldarel_c();
                                        }
                                        if (app.taldarel.TaldarelHistoryFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.taldarel.Taldarel_c();
                                        }
                                        if (EspionageView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.EspionageT_c();
                                        }
                                        if (app.commandcenter.deployment.DeploymentFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.deployment.Deployments_c();
                                        }
                                        if (app.commandcenter.espionage.CounterEspionageFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.CounterEspionage_c();
                                        }
                                        if (ZennoVoView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.report.ZennoVo_c();
                                        }
                                        if (zennovo.missions.SpyMissionsTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.missions.SpyMissionsTabs_c();
                                        }
                                        // The outgoing and incoming spy mission screens share
                                        // SpyMissions_c.
                                        if (zennovo.missions.SpyMissionsToFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.missions.SpyMissions_c();
                                        }
                                        if (zennovo.missions.SpyMissionsFromFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.missions.SpyMissions_c();
                                        }
                                        if (app.commandcenter.espionage.ScoutingTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.Scouting_c();
                                        }
                                        if (app.commandcenter.espionage.MassEspionagePlayerFragment2.class.equals(controllerClass)) {
                                            return (C) new PlayerEspionageController();
                                        }
                                        if (app.commandcenter.espionage.MassEspionageAllianceFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.MassEspionageAlliance_c();
                                        }
                                        if (app.commandcenter.espionage.SpyCastleFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.SpyCastle_c();
                                        }
                                        if (app.mvc.view.economy.EconomyTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.economy.EconomyTabs_c();
                                        }
                                        if (EconomyTaxesTabView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.economy.EconomyTaxes_c();
                                        }
                                        if (app.mvc.view.economy.EconomyOverviewFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.economy.EconomyTabs2_c();
                                        }
                                        if (spy.report.GeneralReportFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.report.GeneralReport_c();
                                        }
                                        if (spy.report.ZennoVoTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.espionage.report.ZennoVoTabs_c();
                                        }
                                        if (app.mvc.view.commandcenter.quanera.QuaneRaFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.quanera.QuaneRa_c();
                                        }
                                        if (app.commandcenter.disband2.ElsaLiaDialog.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.commandcenter.elsalia.ElsaLia_c();
                                        }
                                        if (app.bank.deposits.view.BankTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.bank.BankTabs_c();
                                        }
                                        if (app.alliance.premium.PremiumTabsFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumTabs_c();
                                        }
                                        if (app.alliance.premium.PremiumGeneralTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumGeneral_c();
                                        }
                                        if (AlliancePremiumDonateTabView.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumDonate_c();
                                        }
                                        if (app.alliance.premium.PremiumRewardsTabFragment.class.equals(controllerClass)) {
                                            return (C) new app.mvc.controller.alliance.premium.AlliancePremiumRewards_c();
                                        }
                                        // BankLoansTab and BankLoansTabFragment skip this block
                                        // and return BankLoansTab_c when it closes.
                                        // BankDepositsTabView, tested first inside, gets Bank_c.
                                        if (!app.bank.deposits.view.BankLoansTab.class.equals(controllerClass) && !app.bank.deposits.view.BankLoansTabFragment.class.equals(controllerClass)) {
                                            if (app.bank.deposits.view.BankDepositsTabView.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.bank.Bank_c();
                                            }
                                            if (app.caldenor.view.CaldeNorFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.depot.Depot_c();
                                            }
                                            if (app.caldenor.view.CaldeNorTransportFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.depot.DepotTransportFragment_c();
                                            }
                                            if (app.caldenor.view.GoldTransferFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.depot.Fragment_c();
                                            }
                                            if (app.caldenor.view.TransportResourcesFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.depot.Transport_c();
                                            }
                                            if (app.ui.pelvetor.PelveTorFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.Throne_c();
                                            }
                                            if (app.pelvetor.army.ArmyListFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.army.AnotherList1_c();
                                            }
                                            if (app.pelvetor.battles.BattlesListFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.battles.EmpireBattles_c();
                                            }
                                            // CurrentHoldingFragment and WholeEmpireFragment share
                                            // EmpireCurrentHolding_c.
                                            if (app.throne.economy.CurrentHoldingFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.holdings.EmpireCurrentHolding_c();
                                            }
                                            if (app.throne.economy.StatisticsTabsFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.holdings.EmpireTabs_c();
                                            }
                                            if (app.throne.economy.WholeEmpireFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.holdings.EmpireCurrentHolding_c();
                                            }
                                            if (app.throne.specialresources.SpecialResourcesFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.specialresources.SpecialResources_c();
                                            }
                                            if (app.pelvetor.evolution.EvolutionFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.pelvetor.evolution.Evolution_c();
                                            }
                                            if (app.messages.ui.privates.MessagesHomeFragment.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.messages.Messages_c();
                                            }
                                            if (app.talrivel.RalleNexResultView.class.equals(controllerClass)) {
                                                return (C) new app.mvc.controller.rallenex.RalleNex_c();
                                            }
                                            // HealerTabsFragment and RalleNexArmiesFragment
                                            // skip this block and return Healer_c when it closes.
                                            // GeneralsFragment is tested before the next guard, so
                                            // it gets Generals1_c and never reaches that guard.
                                            if (!app.village.tabs.HealerTabsFragment.class.equals(controllerClass) && !app.talrivel.RalleNexArmiesFragment.class.equals(controllerClass)) {
                                                if (app.talrivel.GeneralsFragment.class.equals(controllerClass)) {
                                                    return (C) new app.mvc.controller.rallenex.Generals1_c();
                                                }
                                                // BarracksTabsFragment and
                                                // RalleNexResultFragment skip this block and
                                                // return Barracks1_c when it closes.
                                                // RalleNexResultView is a different class. It
                                                // was matched just above and gets RalleNex_c.
                                                if (!app.village.tabs.BarracksTabsFragment.class.equals(controllerClass)
                                                        && !app.talrivel.RalleNexResultFragment.class.equals(controllerClass)) {
                                                    if (app.quests.ui.QuestsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.quests.Quests_c();
                                                    }
                                                    if (app.mvc.view.quests.QuestTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.quests.QuestTabs_c();
                                                    }
                                                    // The private message list, conversation and
                                                    // new-message screens share PrivateMessages_c.
                                                    if (app.messages.ui.privates.MessagesPrivateFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.PrivateMessages_c();
                                                    }
                                                    if (app.messages.ui.privates.PrivateConversationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.PrivateMessages_c();
                                                    }
                                                    if (ui.politics.PoliticsMenuFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.politics.Politics_c();
                                                    }
                                                    if (app.politics.wars2.ActiveWarsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.politics.wars.Wars_c();
                                                    }
                                                    if (app.politics.wars2.EndedWarsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.politics.wars.Wars_c();
                                                    }
                                                    if (ui.politics.battles.BattlesOfTheDayFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.politics.battles.Battles_c();
                                                    }
                                                    if (app.politics.influence.InfluenceRangeFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.politics.influence.PoliticsMenu_c();
                                                    }
                                                    // Most system message categories share
                                                    // MessageSystemCategory_c, as do PeaceOfferFragment
                                                    // and SystemMessagePanel further down.
                                                    // FreeWarFragment and AllianceRelationsFragment are
                                                    // the ones with their own types.
                                                    if (app.messages.system.category.MessagesSystemFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystem_c();
                                                    }
                                                    if (app.messages.system.category.MessagesSystemCategoryFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.notebook.ui.NotebookListFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.notebook.Notebook_c();
                                                    }
                                                    if (app.notebook.ui.NotebookNoteFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.notebook.NotebookNote_c();
                                                    }
                                                    if (app.messages.ui.privates.NewMessageFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.PrivateMessages_c();
                                                    }
                                                    if (app.messages.system.category.AutomobilizedArmyFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    // ActivityLogFragment gets Village_c, the same type
                                                    // as VillageFragment.
                                                    if (app.activitylog.ActivityLogFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.village.Village_c();
                                                    }
                                                    if (app.ui.tribune.TribuneFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.tribune.Tribune_c();
                                                    }
                                                    if (app.ui.tribune.AnnouncementsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.tribune.TribuneSubTab_c();
                                                    }
                                                    if (app.messages.system.category.DonationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.ArmyArrivalFragment2.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.ArmyArrivalFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.ExpansionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.FreeWarFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.FreeWar_c();
                                                    }
                                                    if (app.messages.system.category.BabysitInvitationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.AllianceRelationsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.AllianceRelation_c();
                                                    }
                                                    if (app.messages.system.category.InvitationFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.messages.system.category.BreakPeaceFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    // Several members screens share AllianceMembers_c:
                                                    // this fragment, AllianceMembersView,
                                                    // AllianceMembersListFragment and both alt members
                                                    // panels. The economy view gets
                                                    // AllianceEconomyMembers_c.
                                                    if (app.alliance.members3.AllianceMembersFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceMembers_c();
                                                    }
                                                    if (AllianceMembersView.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceMembers_c();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersEconomyFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceEconomyMembers_c();
                                                    }
                                                    if (app.mvc.view.alliance.description.AllianceDescriptionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.description.AllianceDescription_c();
                                                    }
                                                    if (ui.alliance.description.DescriptionEditFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.description.AllianceDescriptionEdit_c();
                                                    }
                                                    // DonateTabFragment and DonationsTabFragment share
                                                    // AllianceTreasuryController. The treasury tabs
                                                    // container gets AllianceTre_c.
                                                    if (app.mvc.view.alliance.treasury.DonateTabFragment.class.equals(controllerClass)) {
                                                        return (C) new AllianceTreasuryController();
                                                    }
                                                    if (app.alliance.treasury2.DonationsTabFragment.class.equals(controllerClass)) {
                                                        return (C) new AllianceTreasuryController();
                                                    }
                                                    if (app.alliance.treasury2.AllianceTreasuryTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.AllianceTre_c();
                                                    }
                                                    if (app.mvc.view.logs.LogsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.logs.AllianceLogs_c();
                                                    }
                                                    if (app.alliance.overview.AllianceOverviewFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.diplomacy.AllianceOverview_c();
                                                    }
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyCurrentFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.diplomacy.AllianceOverview1_c();
                                                    }
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyPageFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.diplomacy.AllianceDiplomacy_c();
                                                    }
                                                    if (app.alliance.diplomacy2.AllianceDiplomacyReceivedFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.diplomacy.AllianceDiplomacy_c();
                                                    }
                                                    if (app.alliance.diplomacy2.SetStandingView.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.diplomacy.AllianceSetStanding_c();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersArmiesTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceArmiesTab_c();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersArmiesFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceArmies_c();
                                                    }
                                                    if (app.alliance.members3.AllianceMemberTrainingsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceTrainings_c();
                                                    }
                                                    // The diamond treasury, its log and its offers
                                                    // screen share DiamondsTreasury_c.
                                                    if (app.mvc.view.alliance.treasury.diamonds.DiamondsQuotaFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.diamonds.DiamondsQuota_c();
                                                    }
                                                    if (app.mvc.view.alliance.treasury.diamonds.DiamondsTreasuryFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.diamonds.DiamondsTreasury_c();
                                                    }
                                                    if (app.mvc.view.alliance.treasury.diamonds.DiamondsQuotaTransferFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.diamonds.DiamondsQuotaTransfer_c();
                                                    }
                                                    if (app.mvc.view.alliance.treasury.diamonds.DiamondsTreasuryLogFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.diamonds.DiamondsTreasury_c();
                                                    }
                                                    if (app.alliance.members3.AllianceMembersAssignToGroupFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceAssignTroups_c();
                                                    }
                                                    if (app.alliance.tax2.AllianceTaxFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.tax.AllianceTaxTab_c();
                                                    }
                                                    // The tax log and tax change screens share
                                                    // AllianceTaxLog_c.
                                                    if (app.alliance.tax2.AllianceTaxLogFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.tax.AllianceTaxLog_c();
                                                    }
                                                    if (app.alliance.tax2.AllianceTaxChangeFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.tax.AllianceTaxLog_c();
                                                    }
                                                    if (app.mvc.view.alliance.treasury.diamonds.DiamondsTreasuryOffersFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.treasury.diamonds.DiamondsTreasury_c();
                                                    }
                                                    if (app.mvc.view.alliance.members.AllianceMemberInviteFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceInvite_c();
                                                    }
                                                    if (app.mvc.view.alliance.create.CreateAllianceFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.create.CreateAlliance_c();
                                                    }
                                                    if (app.mvc.view.alliance.invitations.AllianceInvitationsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.invitations.AllianceInvitations_c();
                                                    }
                                                    if (alliance.wars.TorteTixView.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.wars.TorteTix_c();
                                                    }
                                                    if (alliance.armydonations.ArmyDonationsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.wars.AllianceWarArmyDonation_c();
                                                    }
                                                    if (alliance.wars.WarIncomeFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.wars.WarIncomeFragment_c();
                                                    }
                                                    // AlliancePollsFragment gets Polls_c. The current,
                                                    // archive, vote and create poll screens share
                                                    // Poll_c.
                                                    if (app.alliance.polls.AlliancePollsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.polls.Polls_c();
                                                    }
                                                    if (app.alliance.polls.CurrentPollFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.polls.Poll_c();
                                                    }
                                                    if (app.alliance.polls.ArchivePollsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.polls.Poll_c();
                                                    }
                                                    if (app.alliance.elections2.ElectionsView.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.elections.Elections_c();
                                                    }
                                                    if (app.mvc.view.alliance.description.AllianceDescriptionPreviewFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.description.AllianceDescription_c();
                                                    }
                                                    if (app.alliance.statistics.AllianceStatisticsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.statistics.AllianceStatistics_c();
                                                    }
                                                    if (ui.alliance.description.OwnAllianceDescriptionFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.profile.OwnAllianceDescription_c();
                                                    }
                                                    if (app.mvc.view.alliance.polls.PollVoteFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.polls.Poll_c();
                                                    }
                                                    if (app.mvc.view.alliance.wars.WarsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.wars.WarsFragment_c();
                                                    }
                                                    if (app.alliance.polls.CreatePollFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.polls.Poll_c();
                                                    }
                                                    if (app.news.NewsTabsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.news.NewsTabs_c();
                                                    }
                                                    // The news list, archive and details screens share
                                                    // News_c.
                                                    if (app.mvc.view.news.NewsListFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.news.News_c();
                                                    }
                                                    if (app.mvc.view.news.NewsArchiveFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.news.News_c();
                                                    }
                                                    if (app.mvc.view.news.NewsDetailsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.news.News_c();
                                                    }
                                                    if (app.mvc.view.tavern.TavernFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.tavern.Tavern_c();
                                                    }
                                                    // The tavern games, bets and history screens share
                                                    // TavernGames_c.
                                                    if (app.mvc.view.tavern.TavernGamesFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.tavern.TavernGames_c();
                                                    }
                                                    if (app.mvc.view.tavern.TavernBetsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.tavern.TavernGames_c();
                                                    }
                                                    if (app.mvc.view.tavern.TavernHistoryFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.tavern.TavernGames_c();
                                                    }
                                                    if (app.mvc.view.alliance.members.AllianceMembersListFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.members.AllianceMembers_c();
                                                    }
                                                    if (app.mvc.view.login.registration.RegistrationTermsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.login.registration.RegistrationTerms_c();
                                                    }
                                                    if (app.mvc.view.messages.system.PeaceOfferFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                    }
                                                    if (app.mvc.view.popup.PopupFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.popup.Popup_c();
                                                    }
                                                    // LoginDynamicFragment, WelcomeFragment and
                                                    // LoginFragment all get Login_c.
                                                    if (app.mvc.view.login.LoginDynamicFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.login.Login_c();
                                                    }
                                                    if (app.mvc.view.alliance.invitations.AllianceJoinRequestFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.alliance.invitations.AllianceJoinRequest_c();
                                                    }
                                                    if (app.mvc.view.barbarians.BarbariansFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.barbarians.Barbarians_c();
                                                    }
                                                    if (app.mvc.view.statistics.StatisticsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.statistics.Statistics_c();
                                                    }
                                                    if (app.mvc.view.statistics.StatisticsOverviewFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.statistics.StatisticsOverview_c();
                                                    }
                                                    if (app.mvc.view.daily.DailyRewardsFragment.class.equals(controllerClass)) {
                                                        return (C) new app.mvc.controller.daily.DailyRewards_c();
                                                    }
                                                    // WorldFragment and WorldTabsFragment skip both
                                                    // world blocks and return World_c. WorldMapFragment
                                                    // and WorldRankingFragment are tested deeper inside
                                                    // and get their own controllers.
                                                    if (!app.mvc.view.world.WorldFragment.class.equals(controllerClass)
                                                            && !app.mvc.view.world.WorldTabsFragment.class.equals(controllerClass)) {
                                                        // WorldEventsFragment and WorldEventDetailsFragment
                                                        // skip this block and return WorldEvents_c when it
                                                        // closes.
                                                        if (!app.mvc.view.world.WorldEventsFragment.class.equals(controllerClass)
                                                                && !app.mvc.view.world.WorldEventDetailsFragment.class.equals(controllerClass)) {
                                                            if (app.mvc.view.gifts.GiftsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.gifts.Gifts_c();
                                                            }
                                                            if (app.mvc.view.events.EventsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.events.Events_c();
                                                            }
                                                            // EventDetailsFragment and EventRewardsFragment
                                                            // share EventDetails_c.
                                                            if (app.mvc.view.events.EventDetailsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.events.EventDetails_c();
                                                            }
                                                            if (app.mvc.view.events.EventRewardsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.events.EventDetails_c();
                                                            }
                                                            if (app.mvc.view.events.EventRankingFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.events.EventRanking_c();
                                                            }
                                                            if (app.mvc.view.logs.LogsDetailsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.logs.LogsDetails_c();
                                                            }
                                                            if (app.mvc.view.tavern.TavernRulesFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.tavern.TavernRules_c();
                                                            }
                                                            // The daily quests fragment and its alt panel share
                                                            // DailyQuests_c. The three daily bonus screens share
                                                            // DailyBonus_c.
                                                            if (app.dailyquests.ui.DailyQuestsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.daily.DailyQuests_c();
                                                            }
                                                            if (app.alt.view.daily.DailyQuestsPanel.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.daily.DailyQuests_c();
                                                            }
                                                            if (app.mvc.view.daily.DailyBonusFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.daily.DailyBonus_c();
                                                            }
                                                            if (app.mvc.view.daily.DailyBonusCalendarFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.daily.DailyBonus_c();
                                                            }
                                                            if (app.alt.view.daily.DailyBonusPanel.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.daily.DailyBonus_c();
                                                            }
                                                            if (app.mvc.view.statistics.StatisticsChartFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.statistics.StatisticsChart_c();
                                                            }
                                                            if (app.mvc.view.profile.ProfileAchievementsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.profile.ProfileAchievements_c();
                                                            }
                                                            if (app.mvc.view.logs.LogsFilterFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.logs.LogsFilter_c();
                                                            }
                                                            if (app.mvc.view.login.WelcomeFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.login.Login_c();
                                                            }
                                                            if (app.mvc.view.commandcenter.reinforcements.ReinforcementsTabsFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.commandcenter.reinforcements.ReinforcementsTabs_c();
                                                            }
                                                            // The sent, received and request reinforcement
                                                            // screens share Reinforcements_c. The history screen
                                                            // gets its own type.
                                                            if (app.mvc.view.commandcenter.reinforcements.ReinforcementsSentFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.commandcenter.reinforcements.Reinforcements_c();
                                                            }
                                                            if (app.mvc.view.commandcenter.reinforcements.ReinforcementsReceivedFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.commandcenter.reinforcements.Reinforcements_c();
                                                            }
                                                            if (app.mvc.view.commandcenter.reinforcements.ReinforcementsRequestFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.commandcenter.reinforcements.Reinforcements_c();
                                                            }
                                                            if (app.mvc.view.commandcenter.reinforcements.ReinforcementsHistoryFragment.class.equals(controllerClass)) {
                                                                return (C) new app.mvc.controller.commandcenter.reinforcements.ReinforcementsHistory_c();
                                                            }
                                                            // HeroesFragment and HeroesTabsFragment skip this
                                                            // block and return Heroes_c when it closes. The
                                                            // skills, equipment, attributes and army screens
                                                            // inside get that same type.
                                                            if (!app.mvc.view.heroes.HeroesFragment.class.equals(controllerClass)
                                                                    && !app.mvc.view.heroes.HeroesTabsFragment.class.equals(controllerClass)) {
                                                                if (app.mvc.view.heroes.HeroDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.HeroDetails_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroSkillsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.Heroes_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroEquipmentFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.Heroes_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroAttributesFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.Heroes_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroArmyFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.Heroes_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamMembersFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamMembers_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamRequestsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamRequests_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamInviteFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamInvite_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamDetails_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamRankingFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamRanking_c();
                                                                }
                                                                if (app.mvc.view.teams.members.TeamLogFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.members.TeamLog_c();
                                                                }
                                                                if (app.mvc.view.teams.TeamsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.Teams_c();
                                                                }
                                                                if (app.mvc.view.teams.battles.TeamBattlesFragment.class.equals(controllerClass)) {
                                                                    // This branch and the next are the only table
                                                                    // entries that call a factory method instead of a
                                                                    // constructor. Whether they hand back a new instance
                                                                    // depends on TeamBattlesControllers.
                                                                    return (C) app.mvc.controller.teams.battles.TeamBattlesControllers.createBattlesController();
                                                                }
                                                                if (app.mvc.view.teams.battles.TeamBattleHistoryFragment.class.equals(controllerClass)) {
                                                                    return (C) app.mvc.controller.teams.battles.TeamBattlesControllers.createHistoryController();
                                                                }
                                                                // The battle details, army and report screens share
                                                                // TeamBattle_c.
                                                                if (app.mvc.view.teams.battles.TeamBattleDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.battles.TeamBattle_c();
                                                                }
                                                                if (app.mvc.view.teams.battles.TeamBattleArmyFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.battles.TeamBattle_c();
                                                                }
                                                                if (app.mvc.view.teams.battles.TeamBattleReportFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.teams.battles.TeamBattle_c();
                                                                }
                                                                if (app.mvc.view.trade.TradeFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.trade.Trade_c();
                                                                }
                                                                if (app.mvc.view.trade.TradeOffersFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.trade.TradeOffers_c();
                                                                }
                                                                // Creating and editing a trade offer share
                                                                // TradeOfferEdit_c.
                                                                if (app.mvc.view.trade.TradeCreateOfferFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.trade.TradeOfferEdit_c();
                                                                }
                                                                if (app.mvc.view.trade.TradeHistoryFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.trade.TradeHistory_c();
                                                                }
                                                                if (app.mvc.view.trade.TradeEditOfferFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.trade.TradeOfferEdit_c();
                                                                }
                                                                if (app.mvc.view.shop.ShopFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.shop.Shop_c();
                                                                }
                                                                // Shop items and shop packages share ShopItems_c.
                                                                if (app.mvc.view.shop.ShopItemsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.shop.ShopItems_c();
                                                                }
                                                                if (app.mvc.view.shop.ShopPackagesFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.shop.ShopItems_c();
                                                                }
                                                                // The great council fragment and its alt panel share
                                                                // GreatCouncil_c.
                                                                if (app.mvc.view.meldenor.council.GreatCouncilFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.meldenor.council.GreatCouncil_c();
                                                                }
                                                                if (app.alt.view.meldenor.GreatCouncilPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.meldenor.council.GreatCouncil_c();
                                                                }
                                                                if (app.alt.view.alliance.news.AllianceNewsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.news.AllianceNews_c();
                                                                }
                                                                if (app.alt.view.alliance.news.AllianceNewsDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.news.AllianceNewsDetails_c();
                                                                }
                                                                if (app.alt.view.alliance.news.AllianceNewsEditFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.news.AllianceNewsDetails_c();
                                                                }
                                                                if (app.alt.view.alliance.forum.AllianceForumFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.forum.AllianceForum_c();
                                                                }
                                                                if (app.alt.view.alliance.ranks.AllianceRanksFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.ranks.AllianceRanks_c();
                                                                }
                                                                if (LoginFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.login.Login_c();
                                                                }
                                                                if (app.mvc.view.settings.account.AccountSettingsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.settings.AccountSettings_c();
                                                                }
                                                                // AllianceMembersArmiesPanel gets AllianceMembers_c,
                                                                // not the AllianceArmies_c used by
                                                                // AllianceMembersArmiesFragment.
                                                                if (app.alt.view.alliance.members.AllianceMembersPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.alliance.members.AllianceMembers_c();
                                                                }
                                                                if (app.alt.view.alliance.members.AllianceMembersArmiesPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.alliance.members.AllianceMembers_c();
                                                                }
                                                                if (app.alliance.description2.AllianceDescriptionPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.alliance.description.AllianceDescription_c();
                                                                }
                                                                // AllianceDescriptionEditPanel gets
                                                                // AllianceDescription_c, while
                                                                // DescriptionEditFragment gets
                                                                // AllianceDescriptionEdit_c.
                                                                if (app.alt.view.alliance.description.AllianceDescriptionEditPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.alliance.description.AllianceDescription_c();
                                                                }
                                                                if (app.alt.view.alliance.AllianceHomePanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.alliance.Alliance_c();
                                                                }
                                                                if (app.alt.view.alliance.forum.AllianceForumTopicFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.alliance.forum.AllianceForumTopic_c();
                                                                }
                                                                if (app.alt.view.messages.system.SystemMessagePanel.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.messages.system.MessageSystemCategory_c();
                                                                }
                                                                if (app.alt.view.village.VillagePanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.village.VillageOverview_c();
                                                                }
                                                                if (app.alt.view.map.MapSearchPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.map.MapSearch_c();
                                                                }
                                                                // The bookmark, player, alliance and holding map
                                                                // panels share MapSearchList_c. MapSearchPanel gets
                                                                // MapSearch_c.
                                                                if (app.alt.view.map.MapBookmarksPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.map.MapSearchList_c();
                                                                }
                                                                if (app.alt.view.map.MapPlayersPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.map.MapSearchList_c();
                                                                }
                                                                if (app.alt.view.map.MapAlliancesPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.map.MapSearchList_c();
                                                                }
                                                                if (app.alt.view.map.MapHoldingsPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.map.MapSearchList_c();
                                                                }
                                                                if (app.mvc.view.chat.ChatFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.chat.Chat_c();
                                                                }
                                                                if (ChatTabView.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.chat.ChatTab_c();
                                                                }
                                                                if (app.mvc.view.government.GovernmentFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.government.Government_c();
                                                                }
                                                                if (app.mvc.view.government.GovernmentLawsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.government.GovernmentLaws_c();
                                                                }
                                                                // VillageOverviewFragment gets VillageInfo_c from
                                                                // the alt controller package, while VillagePanel
                                                                // gets VillageOverview_c.
                                                                if (app.mvc.view.village.VillageOverviewFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.village.VillageInfo_c();
                                                                }
                                                                if (app.alt.view.settings.SettingsPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsPanel_c();
                                                                }
                                                                // The notification, account, language, sound,
                                                                // privacy and graphics panels share
                                                                // SettingsOption_c. SettingsPanel gets
                                                                // SettingsPanel_c.
                                                                if (app.alt.view.settings.NotificationSettingsPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.alt.view.settings.AccountPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.alt.view.settings.LanguagePanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.alt.view.settings.SoundPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.alt.view.settings.PrivacyPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.alt.view.settings.GraphicsPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.settings.SettingsOption_c();
                                                                }
                                                                if (app.mvc.view.village.buildings.VillageBuildingsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.village.buildings.VillageBuildings_c();
                                                                }
                                                                if (app.mvc.view.village.buildings.VillageBuildingDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.village.buildings.VillageBuildings_c();
                                                                }
                                                                if (app.mvc.view.collection.CollectionFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.collection.Collection_c();
                                                                }
                                                                if (app.mvc.view.promotions.PromotionsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.promotions.Promotions_c();
                                                                }
                                                                if (app.alt.view.premium.PremiumOffersPanel.class.equals(controllerClass)) {
                                                                    return (C) new app.alt.controller.premium.PremiumOffers_c();
                                                                }
                                                                // The hero upgrade, training and recruit screens
                                                                // share HeroUpgrade_c.
                                                                if (app.mvc.view.heroes.HeroUpgradeFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.HeroUpgrade_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroTrainingFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.HeroUpgrade_c();
                                                                }
                                                                if (app.mvc.view.heroes.HeroRecruitFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.heroes.HeroUpgrade_c();
                                                                }
                                                                if (app.mvc.view.ranking.RankingTabsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.ranking.RankingTabs_c();
                                                                }
                                                                if (app.mvc.view.ranking.RankingPlayerDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.ranking.RankingPlayerDetails_c();
                                                                }
                                                                if (app.mvc.view.ranking.RankingHistoryFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.ranking.RankingHistory_c();
                                                                }
                                                                if (app.mvc.view.castle.CastleFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.castle.Castle_c();
                                                                }
                                                                if (app.mvc.view.castle.CastleDefenseFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.castle.CastleDefense_c();
                                                                }
                                                                if (app.mvc.view.premium.PremiumPackagesFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.premium.PremiumPackages_c();
                                                                }
                                                                if (TournamentsView.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.tournaments.Tournaments_c();
                                                                }
                                                                if (app.mvc.view.tournaments.TournamentDetailsFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.tournaments.TournamentDetails_c();
                                                                }
                                                                if (app.tordatix.TordaTixFragment.class.equals(controllerClass)) {
                                                                    return (C) new app.mvc.controller.tournaments.TordaTix_c();
                                                                }
                                                                // TournamentRewardsFragment and
                                                                // TournamentHistoryFragment skip this block and
                                                                // return TournamentRewards_c when it closes.
                                                                if (!app.mvc.view.tournaments.TournamentRewardsFragment.class.equals(controllerClass)
                                                                        && !app.mvc.view.tournaments.TournamentHistoryFragment.class.equals(controllerClass)) {
                                                                    if (app.mvc.view.map.search.MapSearchResultsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.map.search.MapSearchResults_c();
                                                                    }
                                                                    // ProfileLevelsPanel gets MilitaryProfile_c, the
                                                                    // same type the profile levels guard returns.
                                                                    if (app.alt.view.profile.ProfileLevelsPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.profile.MilitaryProfile_c();
                                                                    }
                                                                    if (app.alt.view.profile.ProfileOverviewPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.profile.ProfileTabs_c();
                                                                    }
                                                                    if (app.alt.view.profile.ProfileSkillsPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.profile.ProfileSkills_c();
                                                                    }
                                                                    if (app.alt.view.profile.ProfileItemsPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.profile.ProfileItems_c();
                                                                    }
                                                                    if (app.mvc.view.alliance.invitations.AllianceApplicationsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.alliance.invitations.AllianceApplications_c();
                                                                    }
                                                                    if (app.mvc.view.world.WorldMapFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.world.WorldMap_c();
                                                                    }
                                                                    if (app.mvc.view.lannetra.LanneTraFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.lannetra.LanneTra_c();
                                                                    }
                                                                    if (AbstractActOfRulingTabView.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.lannetra.ActOfRulingTab_c();
                                                                    }
                                                                    if (app.crafting.relic.CraftingFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.crafting.Crafting_c();
                                                                    }
                                                                    // The crafting recipes and queue screens share
                                                                    // CraftingRecipes_c.
                                                                    if (app.mvc.view.crafting.CraftingRecipesFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.crafting.CraftingRecipes_c();
                                                                    }
                                                                    if (app.mvc.view.crafting.CraftingQueueFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.crafting.CraftingRecipes_c();
                                                                    }
                                                                    if (RelicsTabView.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.crafting.RelicsTab_c();
                                                                    }
                                                                    // QuestDetailsFragment gets Quests_c, the same type
                                                                    // as QuestsFragment.
                                                                    if (app.mvc.view.quests.QuestDetailsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.quests.Quests_c();
                                                                    }
                                                                    // BarracksUpgradePanel gets Upgrade1_c, like
                                                                    // BarracksUpgradeUnitFragment.
                                                                    if (app.alt.view.barracks.BarracksUpgradePanel.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.barracks.Upgrade1_c();
                                                                    }
                                                                    if (app.mvc.view.gold.GoldFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.gold.Gold_c();
                                                                    }
                                                                    if (app.mvc.view.gold.GoldExchangeFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.gold.GoldExchange_c();
                                                                    }
                                                                    if (app.mvc.view.crafting.CraftingHistoryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.crafting.CraftingHistory_c();
                                                                    }
                                                                    if (ResourceDepotsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.map.search.ResourceDepots_c();
                                                                    }
                                                                    if (app.mvc.view.rewards.RewardsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.rewards.Rewards_c();
                                                                    }
                                                                    if (app.mvc.view.politics.battles.BattleDetailsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.politics.battles.BattleDetails_c();
                                                                    }
                                                                    if (app.mvc.view.wheel.WheelFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.wheel.Wheel_c();
                                                                    }
                                                                    if (app.mvc.view.government.GovernmentReformsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.government.GovernmentReforms_c();
                                                                    }
                                                                    if (app.mvc.view.support.SupportFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.support.Support_c();
                                                                    }
                                                                    if (app.mvc.view.commandcenter.siege.SiegeFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.commandcenter.siege.Siege_c();
                                                                    }
                                                                    if (app.mvc.view.commandcenter.siege.SiegeEquipmentFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.commandcenter.siege.SiegeEquipment_c();
                                                                    }
                                                                    if (app.mvc.view.commandcenter.siege.SiegeHistoryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.commandcenter.siege.SiegeHistory_c();
                                                                    }
                                                                    if (app.mvc.view.nomads.NomadsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.nomads.Nomads_c();
                                                                    }
                                                                    if (app.mvc.view.nomads.NomadCampFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.nomads.NomadCamp_c();
                                                                    }
                                                                    if (app.mvc.view.nomads.NomadRaidsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.nomads.NomadRaids_c();
                                                                    }
                                                                    if (app.mvc.view.nomads.NomadRewardsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.nomads.NomadRewards_c();
                                                                    }
                                                                    if (app.mvc.view.nomads.NomadRankingFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.nomads.NomadRanking_c();
                                                                    }
                                                                    if (app.mvc.view.market.MarketHistoryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.market.MarketHistory_c();
                                                                    }
                                                                    if (app.mvc.view.support.SupportTicketFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.support.SupportTicket_c();
                                                                    }
                                                                    if (app.mvc.view.offers.OffersFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.offers.Offers_c();
                                                                    }
                                                                    if (app.mvc.view.commandcenter.telvidex.TelviDexHistoryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.commandcenter.telvidex.TelviDexHistory_c();
                                                                    }
                                                                    if (app.alt.view.ranking.RankingPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.ranking.Ranking_c();
                                                                    }
                                                                    if (app.alt.view.ranking.RankingDetailsPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.ranking.RankingDetails_c();
                                                                    }
                                                                    if (app.mvc.view.glory.GloryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.glory.Glory_c();
                                                                    }
                                                                    // Glory rewards and glory ranking share
                                                                    // GloryRewards_c.
                                                                    if (app.mvc.view.glory.GloryRewardsFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.glory.GloryRewards_c();
                                                                    }
                                                                    if (app.mvc.view.glory.GloryRankingFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.glory.GloryRewards_c();
                                                                    }
                                                                    if (app.alt.view.wonders.WondersPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.wonders.Wonders_c();
                                                                    }
                                                                    if (app.alt.view.festivals.FestivalsPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.festivals.FestivalsPanel_c();
                                                                    }
                                                                    if (app.alt.view.tutorial.TutorialPanel.class.equals(controllerClass)) {
                                                                        return (C) new app.alt.controller.Tutorial_c();
                                                                    }
                                                                    if (app.mvc.view.world.WorldRankingFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.world.WorldRanking_c();
                                                                    }
                                                                    if (app.mvc.view.history.HistoryFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.history.History_c();
                                                                    }
                                                                    if (alliance.boss.ui.AllianceBossFragment.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.alliance.boss.Boss_c();
                                                                    }
                                                                    if (alliance.boss.ui.AllianceBossAttackTab.class.equals(controllerClass)) {
                                                                        return (C) new app.mvc.controller.alliance.boss.AllianceBossAttack_c();
                                                                    }
                                                                    // AllianceBossTab and AttacksTabFragment skip this
                                                                    // block and return AllianceBoss_c.
                                                                    // AllianceBossFragment and AllianceBossAttackTab,
                                                                    // tested just above, get Boss_c and
                                                                    // AllianceBossAttack_c instead.
                                                                    if (!app.alliance.boss2.AllianceBossTab.class.equals(controllerClass)
                                                                            && !alliance.boss.ui.AttacksTabFragment.class.equals(controllerClass)) {
                                                                        if (app.mvc.view.decorations.DecorationsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.decorations.Decorations_c();
                                                                        }
                                                                        if (app.mvc.view.village.buildings.VillageHelpFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.support.Help_c();
                                                                        }
                                                                        if (app.mvc.view.support.SupportFaqFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.support.SupportFaq_c();
                                                                        }
                                                                        if (app.mvc.view.challenges.ChallengesFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.challenges.Challenges_c();
                                                                        }
                                                                        if (app.mvc.view.challenges.ChallengeDetailsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.challenges.ChallengeDetails_c();
                                                                        }
                                                                        if (app.mvc.view.challenges.ChallengeRewardsFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.challenges.ChallengeRewards_c();
                                                                        }
                                                                        if (app.mvc.view.challenges.ChallengeRankingFragment.class.equals(controllerClass)) {
                                                                            return (C) new app.mvc.controller.challenges.ChallengeRanking_c();
                                                                        }
                                                                        // Reached only when no test matched and the class is
                                                                        // named in no guard. A null class also ends here
                                                                        // when the forked check was skipped.
                                                                        return createDefaultController();
                                                                    }
                                                                    // Only AllianceBossTab and AttacksTabFragment reach
                                                                    // this line.
                                                                    return (C) new app.mvc.controller.alliance.boss.AllianceBoss_c();
                                                                }
                                                                // Only TournamentRewardsFragment and
                                                                // TournamentHistoryFragment reach this line.
                                                                return (C) new app.mvc.controller.tournaments.TournamentRewards_c();
                                                            }
                                                            // Only HeroesFragment and HeroesTabsFragment reach
                                                            // this line.
                                                            return (C) new app.mvc.controller.heroes.Heroes_c();
                                                        }
                                                        // Only WorldEventsFragment and
                                                        // WorldEventDetailsFragment reach this line.
                                                        return (C) new app.mvc.controller.world.WorldEvents_c();
                                                    }
                                                    // Only WorldFragment and WorldTabsFragment reach
                                                    // this line.
                                                    return (C) new app.mvc.controller.world.World_c();
                                                }
                                                // Only BarracksTabsFragment and
                                                // RalleNexResultFragment reach this line.
                                                return (C) new app.mvc.controller.rallenex.Barracks1_c();
                                            }
                                            // Only HealerTabsFragment and
                                            // RalleNexArmiesFragment reach this line.
                                            return (C) new app.mvc.controller.rallenex.Healer_c();
                                        }
                                        // Only the two bank loan tab classes reach this line.
                                        return (C) new app.mvc.controller.bank.BankLoansTab_c();
                                    }
                                    // Only the two CommandCenterFragment classes reach this line.
                                    return (C) new app.mvc.controller.commandcenter.Command_c();
                                }
                                // Only MilitaryProfileTab and ProfileLevelsFragment reach this
                                // line.
                                return (C) new app.mvc.controller.profile.MilitaryProfile_c();
                            }
                            // Only the two diamond purchase fragments and SpecialOfferFragment
                            // reach this line.
                            return (C) new app.mvc.controller.premium.PremiumBuyDiamondsController();
                        }
                        // Only PremiumHomeFragment and PremiumMainFragment reach this line.
                        return (C) new app.mvc.controller.premium.PremiumFragment();
                    }
                    // Only the vacation views and VacationSettingsFragment reach this line.
                    return (C) new app.mvc.controller.login.Premium_c();
                }
                // Only the four EndRealmFragment classes reach this line.
                return (C) new app.mvc.controller.login.LoginExtensions();
            }
            // Only the two GlobalMapFragment classes reach this line.
            return (C) new app.mvc.controller.map.GlobalMapTabsScreen();
        }
        // Only BarracksRecruitUnitFragment and app.barracks2.BarracksRecruitFragment reach this
        // line. Every other class returns from inside the outer guard.
        return (C) new app.mvc.controller.barracks.Recruit1_c();
    }

}
