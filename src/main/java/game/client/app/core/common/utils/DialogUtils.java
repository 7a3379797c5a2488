/*
 * Builds one Gson instance that maps each server entity class to its own hand-written
 * deserializer. It also holds helpers that build notice and text dialogs, map an integer type
 * code, interpolate floats and hold animation playback settings. Each call to createGson makes a
 * new GsonBuilder and new parser objects, so a caller that wants one shared instance must keep the
 * result. The dialog builders either call AppUtils directly, or put values in a Bundle under fixed
 * string keys and give it to AppUtils with a numeric code. AnimationParams is a mutable settings
 * holder that callers fill in, then pass with a View to AppUtils.createAnimationView through play
 * or playEntity.
 */
package game.client.app.core.common.utils;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;
import androidx.annotation.StringRes;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.ui.dialog.ButtonDialog;
import app.json.ConfirmationParser;
import app.json.ErrorParser;
import app.json.TravellingMerchantParser;
import app.lannetra.LanneTraDeserializer;
import app.alliance.AllianceHomeParser;
import app.alliance.AllianceInviteParser;
import app.alliance.apply.ApplyFormParser;
import app.alliance.apply.CandidateLogParser;
import app.alliance.apply.CandidatesParser;
import app.alliance.armydonations.ArmyDonationsParser;
import app.alliance.boss.AllianceBossParser;
import app.alliance.createalliance.CreateAllianceParser;
import app.alliance.createalliance.CreateJoinAllianceParser;
import app.alliance.description.AllianceDescriptionEditParser;
import app.alliance.description.AllianceDescriptionParser;
import app.alliance.diplomacy.CurrentDiplomacyParser;
import app.alliance.diplomacy.ReceivedSentDiplomacyParser;
import app.alliance.diplomacy.SetStandingParser;
import app.alliance.elections.AllianceElectionsParser;
import app.alliance.members.AllianceMembersAmiesParser;
import app.alliance.members.AssignToGroupParser;
import app.alliance.members.AllianceMemberBattlesParser;
import app.alliance.members.AllianceMemberEconomyParser;
import app.alliance.members.AllianceMemberGroupsDeserializer;
import app.alliance.members.AllianceMembersDeserializer;
import app.alliance.members.AvailablePositionsDeserializer;
import app.alliance.polls.json.AlliancePollsArchiveDeserializer;
import app.alliance.polls.json.AlliancePollsCurrentDeserializer;
import app.alliance.polls.json.AlliancePollsSinglePollDeserializer;
import alliance.premium.json.BonusesTabDeserializer;
import alliance.premium.json.DonateTabDeserializer;
import alliance.premium.json.GeneralTabDeserializer;
import alliance.premium.json.PackageDeserializer;
import alliance.premium.json.AlliancePremiumRewardsTabDeserializer;
import alliance.statistics.json.AllianceStatisticsDeserializer;
import app.alliance.tax.TaxChangeParser;
import app.alliance.tax.TaxLogParser;
import app.alliance.treasury.AllDonationsTabParser;
import app.alliance.treasury.DonateTabParser;
import app.alliance.treasury.diamonds.DiamondActionsTabParser;
import app.alliance.treasury.diamonds.DiamondLogParser;
import app.alliance.treasury.diamonds.DiamondQuotasTabParser;
import app.alliance.treasury.diamonds.DiamondTotalParser;
import app.tortetix.json.TorteTixParser;
import app.tortetix.json.WarBattlesParser;
import app.bank.json.BankDepositsTabDeserializer;
import app.bank.json.BankLoansTabDeserializer;
import app.barbarians.BarbarianSpecialOfferClaimedDeserializer;
import app.barbarians.BarbarianThreatParser;
import app.barracks.json.BarracksDisbandDeserializer;
import app.barracks.json.BarracksHomeScreenDeserializer;
import app.barracks.json.BarracksRecruitDeserializer;
import app.barracks.json.BarracksTrainingsDeserializer;
import app.barracks.json.BarracksUpgradeDeserializer;
import app.build.deserializers.BuildScreenParser;
import app.build.deserializers.BuildPricesParser;
import app.build.deserializers.BuildingInfoParser;
import app.build.deserializers.TownHallParser;
import app.build.deserializers.TownHallHomeParser;
import app.calendar.CalendarDeserializer;
import app.dorvidex.parsers.DorviDexAttackDeserializer;
import app.dorvidex.parsers.BattleHistoryEntityDeserializer;
import app.dorvidex.parsers.RankingEntityDeserializer;
import app.dorvidex.parsers.DorviDexRewardsDeserializer;
import app.parser.christmas.ChristmasGiftClaimParser;
import app.parser.christmas.ChristmasGiftParser;
import app.json.commandcenter.CommandCenterParser;
import app.json.commandcenter.aggressors.AggressorsParser;
import app.json.commandcenter.attack.AttackGeneralParser;
import app.json.commandcenter.attack.AttackParser;
import app.json.commandcenter.attack.AttackStep2Parser;
import app.parser.campaign.SendCampaignParser;
import app.parser.taldarel.TaldarelHistoryParser;
import app.parser.taldarel.TaldarelParser;
import app.parser.deployment.DeploymentParser;
import app.commandcenter.disband.ElsaLiaDeserializer;
import app.commandcenter.donate.QuaneRaDeserializer;
import app.commandcenter.telvidex.TelviDexArmiesDeserializer;
import app.commandcenter.telvidex.TelviDexCurrentHoldingsDeserializer;
import app.commandcenter.telvidex.TelviDexCurrentMoveDeserializer;
import app.commandcenter.telvidex.TelviDexCurrentDeserializer;
import app.commandcenter.telvidex.TelviDexDetailsDeserializer;
import app.commandcenter.telvidex.TelviDexHoldingsDeserializer;
import app.commandcenter.simulator.ArmyInfoDeserializer;
import app.commandcenter.simulator.GeneralInfoDeserializer;
import app.commandcenter.simulator.SimulationListDeserializer;
import app.commandcenter.simulator.SimulatorDeserializer;
import app.espionage.CounterEspionageParser;
import app.espionage.EspionageAllTabParser;
import app.espionage.EspionageAllianceHoldingParser;
import app.espionage.EspionageAllianceParser;
import app.espionage.EspionageCastleParser;
import app.espionage.EspionageHoldingEntityParser;
import app.espionage.EspionageLastReportParser;
import app.espionage.EspionageNPCParser;
import app.espionage.EspionageParser;
import app.espionage.EspionageScoutingParser;
import app.espionage.HoldingItemDeserializer;
import app.espionage.InfiltrateSpiesParser;
import app.espionage.MassEspionageAllianceParser;
import app.espionage.MassEspionagePlayerParser;
import app.espionage.RetreatAllSpiesParser;
import app.espionage.RetreatSpiesParser;
import app.espionage.SendSpiesNpcParser;
import app.espionage.SendSpiesProvinceParser;
import app.espionage.SpyMissionParser;
import app.espionage.SpyUserParser;
import spy.parsers.SpyMissionsTabParser;
import spy.parsers.ZennoVoParser;
import app.json.commandcenter.ArmyPresetsAdapter;
import app.json.commandcenter.TemplateEntityParser;
import app.json.commandcenter.TemplatesListParser;
import app.parser.rennevik.RenneVikParser;
import app.parser.rennevik.RoadsItinerariesParser;
import l.a.a.a.p.results.RequestResultParser;
import l.a.a.a.p.results.RequestSuccessfullResultParser;
import l.a.a.a.p.results.SimpleResourcesParser;
import app.crafting.json.CraftingDeserializer;
import app.crafting.json.RelicInfoDeserializer;
import app.crafting.json.RelicDeserializer;
import app.crafting.json.RelicsDeserializer;
import app.crafting.json.ScrapInfoDeserializer;
import app.crafting.json.ScrapDeserializer;
import app.crafting.json.TotemDeserializer;
import app.dailyquests.adapters.DailyQuestsAdapter;
import app.dailyquests.adapters.WheelOfFortuneAdapter;
import app.dailyquests.adapters.WheelOfFortuneSpinAdapter;
import app.deferred.diamonds.DeferredDiamondsDeserializer;
import app.caldenor.CaldeNorGoldTransferParser;
import app.caldenor.CaldeNorTransportParser;
import app.mvc.parser.diary.ActivityLogParser;
import economy.parse.EconomyHappinessParser;
import economy.parse.EconomyTaxesParser;
import app.json.valdarix.ValdaRixParser;
import app.json.event.SpecialEventParser;
import app.population.json.FarmsCurrentParser;
import app.population.json.FarmsEmpireParser;
import app.parser.festivals.FestivalsParser;
import fyber.FyberParser;
import evderix.EvderixPurchaseParser;
import evderix.EvderixUpgradeParser;
import app.gdpr.MarketingParser;
import app.gdpr.PrivacyParser;
import app.gdpr.RecordEmailParser;
import l.a.a.a.p.governments.GovernmentsBonusEffectsDeserializer;
import l.a.a.a.p.governments.GovernmentsDeserializer;
import app.meldenor.PalaceHomeParser;
import app.meldenor.emperorarchive.EmperorArchiveParser;
import app.meldenor.creategreatpeople.CreatedManParser;
import app.meldenor.creategreatpeople.GreatManParser;
import app.meldenor.generalsindefense.GeneralsInDefenseDeserializer;
import app.meldenor.generalsindefense.GovernorsDeserializer;
import app.meldenor.generalsindefense.SelectGeneralDeserializer;
import app.meldenor.generalsindefense.SelectGovernorDeserializer;
import app.meldenor.familytree.CourtParser;
import app.meldenor.familytree.DoMarryParser;
import app.meldenor.familytree.FamilyTreeParser;
import app.meldenor.familytree.MarryParser;
import app.meldenor.familytree.OffspringsParser;
import app.meldenor.familytree.PendingParser;
import app.meldenor.familytree.PersonDeserializer;
import app.meldenor.familytree.RelativesDeserializer;
import app.meldenor.marriages.AppropriateMemberParser;
import app.meldenor.marriages.MarriagesParser;
import app.meldenor.marriages.MarryAbroadParser;
import app.meldenor.profile.GeneralGovernorTabParser;
import app.meldenor.profile.LevelUpParser;
import app.help.json.AskPlayerQuestionsDeserializer;
import app.help.json.ContactUsDeserializer;
import app.help.json.FaqDeserializer;
import app.help.json.HelpHomeDeserializer;
import app.help.json.ViewTicketDeserializer;
import app.population.HousesCurrentParser;
import app.population.HousesEmpireParser;
import l.a.a.a.p.elvetor.ElvetorDeserializer;
import app.inventory.parse.ClaimedChestParser;
import app.inventory.parse.ImperialItemsParser;
import app.inventory.parse.ChestTabParser;
import app.inventory.parse.InventoryItemsParser;
import app.login.ChangeLanguageDeserializer;
import app.login.EndRealmDeserializer;
import app.login.GuestRegisterDeserializer;
import app.login.LoginForgotPasswordDeserializer;
import app.login.LoginDeserializer;
import app.parse.login.LoginLanguagesParser;
import app.parse.login.RegistrationEmailParser;
import app.parse.login.RegistrationPassParser;
import app.parse.login.RegistrationUserParser;
import app.parse.login.RegisterNewPlayerParser;
import app.map.parser.GlobalMapImagesParser;
import app.map.parser.GlobalMapParser;
import app.map.parser.HoiEntityDeserializer;
import app.map.parser.WorldBossMapParser;
import alliance.possessions.parser.AllianceCastleDeserializer;
import alliance.possessions.parser.BarbarianCampDeserializer;
import alliance.possessions.parser.InfluenceCastlesDeserializer;
import alliance.possessions.parser.NpcDeserializer;
import app.adapter.spy.RallyPointParser;
import annex.parser.AnnexDeserializer;
import annex.parser.AnnexCityDeserializer;
import annex.parser.AnnexModifiersDeserializer;
import annex.parser.AnnexProvinceDeserializer;
import annex.parser.AnnexScreenDispatcherDeserializer;
import annex.parser.AnnexTerrainsDeserializer;
import app.bookmarks.PersonalBookmarksDeserializer;
import app.bookmarks.SharedBookmarksDeserializer;
import app.destroy.DestroyColonyDeserializer;
import app.destroy.DestroyCommersialPointDeserializer;
import app.destroy.DestroyMilitaryPointDeserializer;
import app.destroy.DestroyRallyPointDeserializer;
import app.found.parser.ColonyParser;
import app.found.parser.CommercialPointParser;
import app.found.parser.MilitaryPointParser;
import app.found.parser.ModifiersParser;
import app.found.parser.TerrainsParser;
import app.json.map.holdings.AllyEnemyHoldingsParser;
import app.json.map.possession.MyHoldingDialogParser;
import app.json.map.possession.UnderConstructionParser;
import app.json.map.search.BarbarianFastSearchParser;
import app.json.map.search.MapSearchByFilterParser;
import app.json.map.search.MapSearchIndependentParser;
import app.json.map.search.MapSearchPlayersAndAlliancesParser;
import app.json.map.search.MapSearchPlayersParser;
import app.json.map.search.MapSearchTabDetailsParser;
import app.json.map.search.MapSearchTabMyAllianceParser;
import app.json.map.search.MapSearchTabScoutingParser;
import app.json.map.search.RecallResultParser;
import app.json.map.search.RalsaLioParser;
import app.json.map.search.ResourceDepotsSearchParser;
import app.json.map.search.SearchHoldingsAllianceParser;
import app.json.map.search.SearchPlayersParser;
import l.a.a.a.p.q0.terrain.TerrainParser;
import l.a.a.a.p.q0.vassal.AllyVassalParser;
import l.a.a.a.p.q0.vassal.EnemyVassalParser;
import l.a.a.a.p.q0.vassal.MyVassalParser;
import l.a.a.a.p.q0.vassal.VassalTributeParser;
import app.parse.market.ExchangeParser;
import app.parse.market.MarketBuyParser;
import app.parse.market.MarketSellParser;
import app.parse.market.MerchantParser;
import app.parse.market.MyOffersParser;
import app.parser.messages.MessagesHomeParser;
import app.parser.messages.PrivateConversationParser;
import app.parser.messages.PrivateMessagesParser;
import app.parser.messages.notebook.NotebookListParser;
import app.parser.messages.notebook.NotebookParser;
import app.messages.parsers.AllianceArmyArrivalParser;
import app.messages.parsers.AllianceDonationParser;
import app.messages.parsers.AllianceInvitationParser;
import app.messages.parsers.AllianceRelationsParser;
import app.messages.parsers.ArmyArrivalParser;
import app.messages.parsers.ArmyMoveSuccessParser;
import app.messages.parsers.AutomobilizedArmyMessageParser;
import app.messages.parsers.BabysitInvitationParser;
import app.messages.parsers.BreakDynastyPeaceParser;
import app.messages.parsers.CategoryMessageParser;
import app.messages.parsers.ExpansionParser;
import app.messages.parsers.MessageListParser;
import app.messages.parsers.UnsuccessfulDynastyEspionageDeserializer;
import app.messages.parsers.StartFreeWarDeserializer;
import app.parsers.tribune.TribuneAnnouncementsDeserializer;
import app.json.rallenex.RalleNexArmiesParser;
import app.json.rallenex.RalleNexGeneralsParser;
import app.json.rallenex.RalleNexParser;
import l.a.a.a.p.missions.MissionsDeserializer;
import app.missions.personal.MissionCancelDeserializer;
import app.missions.personal.MissionDetailsDeserializer;
import app.missions.personal.MissionsAllianceDeserializer;
import app.missions.personal.MissionsAllyDeserializer;
import app.missions.personal.MissionsPersonalDeserializer;
import l.a.a.a.p.news.MarkAsReadParser;
import l.a.a.a.p.news.NewsArchiveListParser;
import l.a.a.a.p.news.NewsArchiveParser;
import l.a.a.a.p.news.NewsCurrentParser;
import app.nomads.RewardsParser;
import app.nomads.RulesParser;
import app.nomads.ScheduleParser;
import app.nomads.SpecialRankingParser;
import app.reward.online.OnlineClaimedRewardDeserializer;
import app.reward.online.CydeNexDeserializer;
import app.reward.online.CydeNexV6Deserializer;
import app.politics.wars.PoliticsActiveWarsDeserializer;
import app.politics.battlesoftheday.BattlesOfTheDayParser;
import app.politics.battlesoftheday.WarriorOfTheDayParser;
import app.politics.endedwars.EndedWarsParser;
import app.politics.influencerange.InfluenceRangeParser;
import app.network.polls.PollEntityDeserializer;
import app.mvc.parser.premium.BillingStatusParser;
import app.mvc.parser.premium.FortyEightHoursIncomeParser;
import app.mvc.parser.premium.HolidayProtectionParser;
import app.mvc.parser.premium.PremiumActivateExtendParser;
import app.mvc.parser.premium.PremiumBuyDiamondsParser;
import app.mvc.parser.premium.PremiumHomeParser;
import app.mvc.parser.premium.PremiumSpecialOfferParser;
import app.mvc.parser.premium.RedeemParser;
import app.mvc.parser.premium.ResourceCasketsParser;
import app.mvc.parser.premium.SendToActelStatusParser;
import app.mvc.parser.premium.TenHoursIncomeParser;
import app.mvc.parser.premium.VacantionModParser;
import app.mvc.parser.premium.VaultParser;
import donate.DiamondsDonateParser;
import transfer.DiamondsTransferParser;
import app.profile.parse.AvatarsParser;
import app.profile.parse.ProfileUpdateDescriptionParser;
import app.json.promo.ObmeZaParser;
import app.json.quest.AchievementItemParser;
import app.json.quest.AchievementsParser;
import app.json.quest.QuestNavigationParser;
import app.json.quest.QuestsParser;
import app.parser.ranking.LevelInfoParser;
import app.parser.ranking.RankingAlliancesDialogParser;
import app.parser.ranking.RankingAlliancesParser;
import app.parser.ranking.RankingLeagueParser;
import app.parser.ranking.RankingPlayersDialogParser;
import app.parser.ranking.RankingPlayersParser;
import app.parser.ranking.RankingSearchAllianceParser;
import app.parser.ranking.RankingWondersParser;
import app.realm.parse.ZendaZoParser;
import app.parser.resources.ResourcesAllProvincesParser;
import app.parser.resources.ResourcesCurrentProvinceParser;
import relic.SanctuaryParser;
import app.search.AllianceSearchParser;
import app.search.PlayerAndAllianceSearchParser;
import app.search.SearchPlayerParser;
import app.settings.ChangePasswordParser;
import app.settings.ChangeUsernameParser;
import app.settings.ConfirmEmailParser;
import app.settings.CouncilOfPrincipalsParser;
import app.settings.OtherSettingsParser;
import app.settings.RelocationParser;
import app.settings.SettingsParser;
import app.settings.TermsOfUseParser;
import app.settings.solbelia.SolbeliaInviteDeserializer;
import app.settings.solbelia.SolbeliaLogDeserializer;
import app.settings.solbelia.SolbeliaDeserializer;
import app.settings.blocklist.BlockListDeserializer;
import app.settings.invite.FriendInviteDeserializer;
import app.shop.BMHealerDeserializer;
import app.shop.BMResourceDeserializer;
import app.shop.BMUnitsDeserializer;
import app.shop.ImperialItemDeserializer;
import app.shop.ShopHotDeserializer;
import app.shop.ShopItemParser;
import app.shop.ShopRegularParser;
import app.offers.json.BigThreePromotionParser;
import app.offers.json.DrawingDownOfferParser;
import app.offers.json.SpecialOfferParser;
import app.offers.json.TutorialFirstOfferParser;
import app.tavern.TavernCurrentTicketsParser;
import app.tavern.TavernHomeMenuParser;
import app.tavern.TavernLoadBuyTicketsParser;
import app.tavern.TavernOldTicketsParser;
import app.cydario.json.TechCalcCalculationDeserializer;
import app.cydario.json.TechCalcDeserializer;
import app.cydario.json.CydaRioDeserializer;
import app.cydario.json.CydaRioRequirementsDeserializer;
import app.cydario.json.CydaRioTabDeserializer;
import l.a.a.a.p.temple.TempleChestsDeserializer;
import l.a.a.a.p.temple.TempleChooseGiftDeserializer;
import l.a.a.a.p.temple.TempleHistoryDeserializer;
import app.throne.parse.PelveTorParser;
import app.pelveTor.army.ArmyEntityParser;
import app.pelveTor.battles.BattlesEntityParser;
import app.pelveTor.economy.CurrentHoldingParser;
import app.pelveTor.economy.WholeEmpireParser;
import app.pelveTor.evolution.PelveTorEvolutionDeserializer;
import app.pelveTor.resources.PelveTorSpecialResourcesDeserializer;
import app.parse.tournament.TournamentProgressParser;
import app.parse.tournament.TordaTixParser;
import app.parse.tournament.TournamentsParser;
import app.tutorial.parser.NpcDataParser;
import app.tutorial.parser.RewardDataParser;
import app.tutorial.parser.TutorialDataParser;
import app.tutorial.parser.TutorialResponseParser;
import app.tutorial.parser.UserDataParser;
import app.tutorial.parser.step.BuildTutorialStepParser;
import app.tutorial.parser.step.HireTutorialStepParser;
import app.tutorial.parser.step.NpcTutorialStepParser;
import app.tutorial.parser.step.ResearchTutorialStepParser;
import app.tutorial.parser.step.SpyNpcTutorialStepParser;
import app.tutorial.parser.step.TrainingTutorialStepParser;
import app.tutorial.parser.step.VillageBuildingTutorialStepParser;
import app.tutorial.parser.step.UserTutorialStepParser;
import app.parsers.viber.ChallengeFriendDeserializer;
import app.parsers.viber.InviteFriendDeserializer;
import app.parsers.viber.InviteProgressDeserializer;
import app.nomads.RankingParser;
import app.parsers.viber.ViberMessageDeserializer;
import app.parse.village.VillageParser;
import app.village.parse.offers.SpecialOffersConverter;
import app.parser.warchild.WarChildParser;
import l.a.a.a.p.events.EventsParser;
import l.a.a.a.p.wonders.WonderParser;
import l.a.a.a.p.wonders.WondersListParser;
import app.entity.parser.ScoutingAttackParser;
import app.entity.parser.SendMeldeNorParser;
import app.entity.parser.WorldBossParser;
import app.youtube.messages.YoutubeMessagesDeserializer;

import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.lannetra.LanneTraEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumBonusesTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumGeneralTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.armydonations.AllianceArmyDonationsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AllianceBossEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.createalliance.CreateAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEditEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.SetStandingEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMembersEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsArchiveTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.statistics.AllianceStatisticsEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxChangeEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.tax.AllianceTaxLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryDonateTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryActionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity;
import org.pelrirel.android.v6.mvc.entity.bank.BankLoansTabEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity;
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksTrainingsEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;
import org.pelrirel.android.v6.mvc.entity.build.BuildingInfoEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;
import org.pelrirel.android.v6.mvc.entity.build.TownHallHomeEntity;
import org.pelrirel.android.v6.mvc.entity.calendar.CalendarEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRankingEntity;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftClaimEntity;
import org.pelrirel.android.v6.mvc.entity.christmasGift.ChristmasGiftEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.CommandCenterEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.donate.QuaneRaEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllianceHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatAllSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.missions.SpyMissionsTabEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.ZennoVoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestSuccessfullResultEntity;
import org.pelrirel.android.v6.mvc.entity.common.SimpleResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapInfoEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.WheelOfFortuneSpinEntity;
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorGoldTransferEntity;
import org.pelrirel.android.v6.mvc.entity.caldenor.CaldeNorTransportEntity;
import org.pelrirel.android.v6.mvc.entity.diary.ActivityLogEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyHappinessEntity;
import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;
import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixPurchaseEntity;
import org.pelrirel.android.v6.mvc.entity.evderix.EvderixUpgradeEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.MarketingEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.PrivacyEntity;
import org.pelrirel.android.v6.mvc.entity.gdpr.RecordEmailEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.PalaceHomeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.CreatedManEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.DoMarryEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GeneralsInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.GovernorsEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGovernorEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarriagesEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.profile.ProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.ContactUsEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.entity.elvetor.ElvetorEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryItemsTabEntity;
import org.pelrirel.android.v6.mvc.entity.login.EndRealmEntity;
import org.pelrirel.android.v6.mvc.entity.login.GuestRegisterEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginForgotPasswordEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.ChangeLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationUserEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;
import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexCityEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.ResourceDepotsSearchEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchAbandonedDefaultEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.SearchRallyPointsEnemyEntity;
import org.pelrirel.android.v6.mvc.entity.map.terrain.TerrainEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.AllyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.MyVassalEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.entity.market.ExchangeEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;
import org.pelrirel.android.v6.mvc.entity.market.MerchantEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAutomobilizedArmyEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBabysitInvitationEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemBreakDynastyPeaceEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemUnsuccessfulDynastyEspionageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexResultEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionCancelEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.OnlineClaimedRewardEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsActiveWarsEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.HolidayProtectionEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumSpecialOfferEntity;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.SendToActelStatusEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VacantionModEntity;
import org.pelrirel.android.v6.mvc.entity.premium.VaultEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.donate.DiamondsDonateEntity;
import org.pelrirel.android.v6.mvc.entity.premium.diamonds.transfer.DiamondsTransferEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;
import org.pelrirel.android.v6.mvc.entity.obmeZa.ObmeZaEntity;
import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.LevelInfo;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingWondersEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesCurrentProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangePasswordEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ConfirmEmailEntity;
import org.pelrirel.android.v6.mvc.entity.settings.CouncilOfPrincipalsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.RelocationEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaInviteEntity;
import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;
import org.pelrirel.android.v6.mvc.entity.settings.blocklist.BlockListEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopHotEntity;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.mvc.entity.shop.ShopRegularEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.SpecialOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.TutorialFirstOfferEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcCalculationEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioTabEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.battles.PelveTorBattlesEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyCurrentHoldingEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.economy.PelveTorEconomyWholeEmpireEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.specialresources.PelveTorSpecialResourcesEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;
import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialResponseEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.SpyNPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteFriendEntity;
import org.pelrirel.android.v6.mvc.entity.viber.InviteProgressEntity;
import org.pelrirel.android.v6.mvc.entity.viber.RankingEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ViberMessageEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.BigThreePromotionEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;
import org.pelrirel.android.v6.mvc.entity.warchild.WarChildEntity;
import org.pelrirel.android.v6.mvc.entity.wizzo.EventEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.ScoutingAttackEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.SendMeldeNorEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;
import org.pelrirel.android.v6.mvcfork.entity.valdarix.ValdaRixEntity;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMHealerEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;
import org.pelrirel.android.v6.mvcfork.entity.youtubemessages.YoutubeMessagesEntity;
import alliance.possessions.parser.RallyPointDeserializer;
import app.parsers.viber.RankingDeserializer;
import app.animation.flash.FLAAnimationDeserializer;
import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FlaPlayer;

/**
 * Has only static members and one static nested class, so nothing shown needs an instance. All
 * state it keeps sits in the public static fields, which every caller in the process shares.
 */
public class DialogUtils {
    /**
     * These three tag strings are public, static and non-final, so any class can replace them at
     * any time, and every reader sees whichever value was written last. Each starts as null until
     * assigned.
     */
    public static String lastTag;
    public static String currentTag;
    public static String pendingTag;
    /**
     * A primitive static boolean, so it reads false until some code sets it.
     */
    public static boolean isEnabled;
    /**
     * Holds a VillageEntity.Relics object in a static field, so the object it points to stays
     * reachable while the class stays loaded; it is null until assigned.
     */
    public static VillageEntity.Relics relics;

    /** Builds the Gson instance with a deserializer registered for every server entity. */
    public static Gson createGson() {
        // Registrations only collect in this builder and take effect at create(). If the same
        // class is registered more than once, Gson consults the later registration first. Each
        // registerTypeAdapter call checks that the object is a JsonSerializer, JsonDeserializer,
        // InstanceCreator or TypeAdapter and throws IllegalArgumentException otherwise, so a wrong
        // object in a new line fails on the first call to this method, not at parse time.
        GsonBuilder builder = new GsonBuilder();
        // Written fully qualified because the next line registers a second class with the simple
        // name MessageParser from another package. Importing both by simple name would not
        // compile. This one is bound to Message.
        builder.registerTypeAdapter(Message.class, new app.json.MessageParser());
        // MessageEntity and Message are distinct classes, and registerTypeAdapter matches the
        // exact type only, so each needs its own line. A subclass of either one is not routed to
        // these parsers by this registration.
        builder.registerTypeAdapter(MessageEntity.class, new app.map.parser.MessageParser());
        builder.registerTypeAdapter(ConfirmationMessageEntity.class, new ConfirmationParser());
        // Written fully qualified because, without an import, the simple name Error resolves to
        // java.lang.Error, which is a different class from this entity type.
        builder.registerTypeAdapter(org.pelrirel.android.v6.mvc.entity.Error.class, new ErrorParser());
        // The parser is built with the class object of the type it is registered under, so it
        // holds the concrete target class at runtime, not only an erased type parameter.
        builder.registerTypeAdapter(TutorialData.class, new TutorialDataParser<>(TutorialData.class));
        // The trailing braces make an anonymous subclass of the parser, not a plain instance. An
        // anonymous subclass records VillageBuildingTutorialStep as the type argument of its
        // generic superclass, and reflection can read that at runtime; a plain new expression
        // erases it. Removing the braces changes the runtime class handed to Gson.
        builder.registerTypeAdapter(VillageBuildingTutorialStep.class,
                new VillageBuildingTutorialStepParser<VillageBuildingTutorialStep>(VillageBuildingTutorialStep.class) {
        });
        // Each tutorial step type is registered under its own exact class. A field or fromJson
        // call that names any other type, even a parent of one of these, does not reach these
        // parsers.
        builder.registerTypeAdapter(HireTutorialStep.class, new HireTutorialStepParser());
        builder.registerTypeAdapter(BuildTutorialStep.class, new BuildTutorialStepParser());
        builder.registerTypeAdapter(ResearchTutorialStep.class, new ResearchTutorialStepParser());
        builder.registerTypeAdapter(TrainingTutorialStep.class, new TrainingTutorialStepParser());
        builder.registerTypeAdapter(NPCTutorialStep.class, new NpcTutorialStepParser());
        builder.registerTypeAdapter(UserTutorialStep.class, new UserTutorialStepParser());
        builder.registerTypeAdapter(SpyNPCTutorialStep.class, new SpyNpcTutorialStepParser());
        // RewardData, UserData and NPCData are registered apart from TutorialData. Whenever Gson
        // parses one of them through this instance, this parser is used, including inside
        // JsonDeserializationContext.deserialize calls made by another registered deserializer.
        builder.registerTypeAdapter(RewardData.class, new RewardDataParser());
        builder.registerTypeAdapter(UserData.class, new UserDataParser());
        builder.registerTypeAdapter(NPCData.class, new NpcDataParser());
        builder.registerTypeAdapter(TutorialResponseEntity.class, new TutorialResponseParser());
        // For a deserializer registered this way, Gson first reads the whole JSON value into a
        // JsonElement tree and then calls the parser. A JsonParseException thrown by the parser
        // propagates out of the fromJson call that asked for this type.
        builder.registerTypeAdapter(LoginEntity.class, new LoginDeserializer());
        // Where a registered type is expected, a JSON null yields a Java null without the parser
        // being called, because Gson's tree adapter checks for JsonNull before it delegates.
        builder.registerTypeAdapter(VillageEntity.class, new VillageParser());
        // The parser name does not follow the entity name here (TownHallParser for
        // TownHallAllConstructionsEntity). Only the imports tie each parser class to its entity,
        // so check the import before reusing a parser for another type.
        builder.registerTypeAdapter(TownHallAllConstructionsEntity.class, new TownHallParser());
        builder.registerTypeAdapter(BuildScreenEntity.class, new BuildScreenParser());
        builder.registerTypeAdapter(TownHallHomeEntity.class, new TownHallHomeParser());
        // The five barracks entity classes map one to one to five deserializers. A new response
        // class needs its own line here, because a class with no registration falls back to Gson's
        // reflective field-by-field binding, not to any of these parsers.
        builder.registerTypeAdapter(BarracksHomeScreenEntity.class, new BarracksHomeScreenDeserializer());
        builder.registerTypeAdapter(BarracksRecruitEntity.class, new BarracksRecruitDeserializer());
        builder.registerTypeAdapter(BarracksDisbandEntity.class, new BarracksDisbandDeserializer());
        builder.registerTypeAdapter(BarracksTrainingsEntity.class, new BarracksTrainingsDeserializer());
        builder.registerTypeAdapter(BarracksUpgradeEntity.class, new BarracksUpgradeDeserializer());
        builder.registerTypeAdapter(ResourcesCurrentProvinceEntity.class, new ResourcesCurrentProvinceParser());
        builder.registerTypeAdapter(ResourcesAllProvincesEntity.class, new ResourcesAllProvincesParser());
        builder.registerTypeAdapter(FarmsCurrentEntity.class, new FarmsCurrentParser());
        builder.registerTypeAdapter(FarmsEmpireEntity.class, new FarmsEmpireParser());
        builder.registerTypeAdapter(HousesCurrentEntity.class, new HousesCurrentParser());
        builder.registerTypeAdapter(HousesEmpireEntity.class, new HousesEmpireParser());
        // The parser object created on this line is the one Gson reuses for every response of this
        // type parsed by the returned instance. Any field a parser keeps is therefore shared by
        // all those parses. The same holds for every registration in this method.
        builder.registerTypeAdapter(MapSearchTabDetailsEntity.class, new MapSearchTabDetailsParser());
        builder.registerTypeAdapter(MapSearchTabMyAllianceEntity.class, new MapSearchTabMyAllianceParser());
        builder.registerTypeAdapter(MapSearchTabScoutingEntity.class, new MapSearchTabScoutingParser());
        builder.registerTypeAdapter(MapSearchPlayersEntity.class, new MapSearchPlayersParser());
        builder.registerTypeAdapter(MapSearchPlayersAndAlliancesEntity.class, new MapSearchPlayersAndAlliancesParser());
        builder.registerTypeAdapter(MapSearchIndependentEntity.class, new MapSearchIndependentParser());
        builder.registerTypeAdapter(PersonalBookmarksEntity.class, new PersonalBookmarksDeserializer());
        builder.registerTypeAdapter(SharedBookmarksEntity.class, new SharedBookmarksDeserializer());
        builder.registerTypeAdapter(AllianceCastleEntity.class, new AllianceCastleDeserializer());
        builder.registerTypeAdapter(InfluenceCastlesEntity.class, new InfluenceCastlesDeserializer());
        builder.registerTypeAdapter(RallyPointEntity.class, new RallyPointDeserializer());
        // The vassal screens use three separate entity classes, and each is registered with its
        // own parser. A view that parses one of them gets only that parser, even if the JSON
        // shapes look alike.
        builder.registerTypeAdapter(MyVassalEntity.class, new MyVassalParser());
        builder.registerTypeAdapter(AllyVassalEntity.class, new AllyVassalParser());
        builder.registerTypeAdapter(EnemyVassalEntity.class, new EnemyVassalParser());
        builder.registerTypeAdapter(VassalTributeEntity.class, new VassalTributeParser());
        builder.registerTypeAdapter(MyHoldingDialogEntity.class, new MyHoldingDialogParser());
        builder.registerTypeAdapter(UnderConstructionEntity.class, new UnderConstructionParser());
        // The registration steps use one entity class per step, each with its own parser, so a
        // response parsed as the wrong step class goes through a different parser.
        builder.registerTypeAdapter(LoginRegistrationUserEntity.class, new RegistrationUserParser());
        builder.registerTypeAdapter(LoginRegistrationPassEntity.class, new RegistrationPassParser());
        builder.registerTypeAdapter(LoginRegistrationEmailEntity.class, new RegistrationEmailParser());
        builder.registerTypeAdapter(LoginLanguageEntity.class, new LoginLanguagesParser());
        builder.registerTypeAdapter(LoginForgotPasswordEntity.class, new LoginForgotPasswordDeserializer());
        builder.registerTypeAdapter(EndRealmEntity.class, new EndRealmDeserializer());
        builder.registerTypeAdapter(ZendaZoEntity.class, new ZendaZoParser());
        builder.registerTypeAdapter(TempleHistoryEntity.class, new TempleHistoryDeserializer());
        builder.registerTypeAdapter(TempleChestsEntity.class, new TempleChestsDeserializer());
        builder.registerTypeAdapter(TempleChooseGiftEntity.class, new TempleChooseGiftDeserializer());
        builder.registerTypeAdapter(VassalTributeEntity.class, new VassalTributeParser());
        builder.registerTypeAdapter(RegisterNewPlayerEntity.class, new RegisterNewPlayerParser());
        builder.registerTypeAdapter(ChangeLanguageEntity.class, new ChangeLanguageDeserializer());
        builder.registerTypeAdapter(SettingsEntity.class, new SettingsParser());
        builder.registerTypeAdapter(FriendInviteEntity.class, new FriendInviteDeserializer());
        builder.registerTypeAdapter(ConfirmEmailEntity.class, new ConfirmEmailParser());
        builder.registerTypeAdapter(ChangePasswordEntity.class, new ChangePasswordParser());
        builder.registerTypeAdapter(BlockListEntity.class, new BlockListDeserializer());
        builder.registerTypeAdapter(CouncilOfPrincipalsEntity.class, new CouncilOfPrincipalsParser());
        builder.registerTypeAdapter(SolbeliaInviteEntity.class, new SolbeliaInviteDeserializer());
        builder.registerTypeAdapter(SolbeliaEntity.class, new SolbeliaDeserializer());
        builder.registerTypeAdapter(SolbeliaLogEntity.class, new SolbeliaLogDeserializer());
        builder.registerTypeAdapter(RelocationEntity.class, new RelocationParser());
        // The map entity and its images entity are registered separately. Parsing one never runs
        // the other's parser unless that parser asks Gson for the other type itself.
        builder.registerTypeAdapter(GlobalMapEntity.class, new GlobalMapParser());
        builder.registerTypeAdapter(GlobalMapImagesEntity.class, new GlobalMapImagesParser());
        // The parser class already bound to MapSearchPlayersEntity is registered again here for
        // SearchAbandonedDefaultEntity, with a new instance. The object it returns must be an
        // instance of the class requested, because fromJson with a Class argument casts the result
        // and throws ClassCastException on a mismatch.
        builder.registerTypeAdapter(SearchAbandonedDefaultEntity.class, new MapSearchPlayersParser());
        builder.registerTypeAdapter(SearchHoldingsAllianceEntity.class, new SearchHoldingsAllianceParser());
        // Shares the parser class of SearchHoldingsAllianceEntity on the previous line, in the
        // same way and under the same casting rule: whatever it builds must fit
        // SearchRallyPointsEnemyEntity when parsed as that type.
        builder.registerTypeAdapter(SearchRallyPointsEnemyEntity.class, new SearchHoldingsAllianceParser());
        // The annex entities use one dispatcher class and five screen classes, each with its own
        // deserializer. Gson picks among them only by the class the caller requests, never by
        // looking at the JSON.
        builder.registerTypeAdapter(AnnexScreenDispatcherEntity.class, new AnnexScreenDispatcherDeserializer());
        builder.registerTypeAdapter(AnnexTerrainsEntity.class, new AnnexTerrainsDeserializer());
        builder.registerTypeAdapter(AnnexModifiersEntity.class, new AnnexModifiersDeserializer());
        builder.registerTypeAdapter(AnnexAnnexEntity.class, new AnnexDeserializer());
        builder.registerTypeAdapter(AnnexProvinceEntity.class, new AnnexProvinceDeserializer());
        builder.registerTypeAdapter(AnnexCityEntity.class, new AnnexCityDeserializer());
        // TerrainsParser (plural) serves FoundTerrainsEntity here, while TerrainParser from
        // another package serves TerrainEntity further down. The two names differ by one letter,
        // so check the import when changing either line.
        builder.registerTypeAdapter(FoundTerrainsEntity.class, new TerrainsParser());
        builder.registerTypeAdapter(FoundColonyEntity.class, new ColonyParser());
        builder.registerTypeAdapter(FoundModifiersEntity.class, new ModifiersParser());
        builder.registerTypeAdapter(FoundMilitaryPointEntity.class, new MilitaryPointParser());
        builder.registerTypeAdapter(FoundCommersialPointEntity.class, new CommercialPointParser());
        // The Destroy entities use Deserializer-named classes from their own package, while the
        // Found entities above use Parser-named classes; the suffix only reflects naming, not how
        // Gson calls them.
        builder.registerTypeAdapter(DestroyColonyEntity.class, new DestroyColonyDeserializer());
        builder.registerTypeAdapter(DestroyMilitaryPointEntity.class, new DestroyMilitaryPointDeserializer());
        builder.registerTypeAdapter(DestroyCommersialPointEntity.class, new DestroyCommersialPointDeserializer());
        builder.registerTypeAdapter(DestroyRallyPointEntity.class, new DestroyRallyPointDeserializer());
        builder.registerTypeAdapter(FestivalsEntity.class, new FestivalsParser());
        // TerrainEntity gets its own parser, separate from the annex and found terrain types
        // above, so each of the three terrain classes is parsed by a different class.
        builder.registerTypeAdapter(TerrainEntity.class, new TerrainParser());
        builder.registerTypeAdapter(DiamondsTransferEntity.class, new DiamondsTransferParser());
        builder.registerTypeAdapter(DiamondsDonateEntity.class, new DiamondsDonateParser());
        builder.registerTypeAdapter(RenneVikEntity.class, new RenneVikParser());
        builder.registerTypeAdapter(RoadsItinerariesEntity.class, new RoadsItinerariesParser());
        // Each premium screen has its own entity and parser. Note that VacantionModEntity and
        // VacantionModParser are spelled as written, and the import uses that spelling.
        builder.registerTypeAdapter(PremiumHomeEntity.class, new PremiumHomeParser());
        builder.registerTypeAdapter(VacantionModEntity.class, new VacantionModParser());
        builder.registerTypeAdapter(HolidayProtectionEntity.class, new HolidayProtectionParser());
        builder.registerTypeAdapter(PremiumActivateExtendEntity.class, new PremiumActivateExtendParser());
        builder.registerTypeAdapter(ResourceCasketsEntity.class, new ResourceCasketsParser());
        builder.registerTypeAdapter(TenHoursIncomeEntity.class, new TenHoursIncomeParser());
        builder.registerTypeAdapter(FortyEightHoursIncomeEntity.class, new FortyEightHoursIncomeParser());
        builder.registerTypeAdapter(PremiumBuyDiamondsEntity.class, new PremiumBuyDiamondsParser());
        builder.registerTypeAdapter(AllianceHomeEntity.class, new AllianceHomeParser());
        builder.registerTypeAdapter(WondersListEntity.class, new WondersListParser());
        builder.registerTypeAdapter(WonderEntity.class, new WonderParser());
        builder.registerTypeAdapter(MarketSellEntity.class, new MarketSellParser());
        builder.registerTypeAdapter(MarketBuyEntity.class, new MarketBuyParser());
        builder.registerTypeAdapter(MyOffersEntity.class, new MyOffersParser());
        builder.registerTypeAdapter(MerchantEntity.class, new MerchantParser());
        // NpcEntity uses NpcDeserializer from the possessions package, which is not the same class
        // as NpcDataParser, bound to NPCData for the tutorial.
        builder.registerTypeAdapter(NpcEntity.class, new NpcDeserializer());
        builder.registerTypeAdapter(ChristmasGiftEntity.class, new ChristmasGiftParser());
        builder.registerTypeAdapter(ChristmasGiftClaimEntity.class, new ChristmasGiftClaimParser());
        builder.registerTypeAdapter(ObmeZaEntity.class, new ObmeZaParser());
        builder.registerTypeAdapter(MissionsEntity.class, new MissionsDeserializer());
        builder.registerTypeAdapter(MissionsAllyEntity.class, new MissionsAllyDeserializer());
        builder.registerTypeAdapter(MapSearchByFilterEntity.class, new MapSearchByFilterParser());
        builder.registerTypeAdapter(SearchPlayerEntity.class, new SearchPlayerParser());
        builder.registerTypeAdapter(SearchAllianceEntity.class, new AllianceSearchParser());
        builder.registerTypeAdapter(SearchPlayerAndAllianceEntity.class, new PlayerAndAllianceSearchParser());
        builder.registerTypeAdapter(SearchPlayersEntity.class, new SearchPlayersParser());
        builder.registerTypeAdapter(AllyEnemyHoldingsEntity.class, new AllyEnemyHoldingsParser());
        builder.registerTypeAdapter(AllianceInviteEntity.class, new AllianceInviteParser());
        builder.registerTypeAdapter(OtherSettingsEntity.class, new OtherSettingsParser());
        builder.registerTypeAdapter(FamilyTreeEntity.class, new FamilyTreeParser());
        builder.registerTypeAdapter(CourtEntity.class, new CourtParser());
        builder.registerTypeAdapter(PendingEntity.class, new PendingParser());
        builder.registerTypeAdapter(RelativesEntity.class, new RelativesDeserializer());
        builder.registerTypeAdapter(OffspringsEntity.class, new OffspringsParser());
        builder.registerTypeAdapter(MarryAbroadEntity.class, new MarryAbroadParser());
        builder.registerTypeAdapter(MarryEntity.class, new MarryParser());
        builder.registerTypeAdapter(DoMarryEntity.class, new DoMarryParser());
        builder.registerTypeAdapter(PalaceHomeEntity.class, new PalaceHomeParser());
        builder.registerTypeAdapter(MarriagesEntity.class, new MarriagesParser());
        // Fully qualified for the same reason as MessageParser above: app.profile.parse holds
        // another class named ProfileTabParser, registered a few lines below for
        // MyProfileTabEntity.
        builder.registerTypeAdapter(ProfileTabEntity.class, new app.meldenor.profile.ProfileTabParser());
        builder.registerTypeAdapter(EmperorArchiveEntity.class, new EmperorArchiveParser());
        builder.registerTypeAdapter(GeneralGovernorTabEntity.class, new GeneralGovernorTabParser());
        // The second ProfileTabParser, bound to MyProfileTabEntity. Because registerTypeAdapter
        // takes any Object, swapping the two package prefixes would still compile but would bind
        // each entity to the other's parser.
        builder.registerTypeAdapter(MyProfileTabEntity.class, new app.profile.parse.ProfileTabParser());
        builder.registerTypeAdapter(MyProfileUpdateDescriptionEntity.class, new ProfileUpdateDescriptionParser());
        builder.registerTypeAdapter(LevelUpEntity.class, new LevelUpParser());
        builder.registerTypeAdapter(RankingPlayersEntity.class, new RankingPlayersParser());
        builder.registerTypeAdapter(RankingPlayersDialogEntity.class, new RankingPlayersDialogParser());
        builder.registerTypeAdapter(RankingAlliancesEntity.class, new RankingAlliancesParser());
        builder.registerTypeAdapter(RankingAlliancesDialogEntity.class, new RankingAlliancesDialogParser());
        builder.registerTypeAdapter(RankingWondersEntity.class, new RankingWondersParser());
        builder.registerTypeAdapter(RankingSearchAllianceEntity.class, new RankingSearchAllianceParser());
        builder.registerTypeAdapter(GovernorsEntity.class, new GovernorsDeserializer());
        builder.registerTypeAdapter(GeneralsInDefenseEntity.class, new GeneralsInDefenseDeserializer());
        builder.registerTypeAdapter(MissionsPersonalEntity.class, new MissionsPersonalDeserializer());
        builder.registerTypeAdapter(MissionDetailsEntity.class, new MissionDetailsDeserializer());
        builder.registerTypeAdapter(SelectGovernorEntity.class, new SelectGovernorDeserializer());
        builder.registerTypeAdapter(SelectGeneralInDefenseEntity.class, new SelectGeneralDeserializer());
        // The command center and attack types are registered one class per screen. AttackEntity,
        // AttackGeneralEntity and AttackStep2Entity each get their own parser, so each screen must
        // be parsed as its own class.
        builder.registerTypeAdapter(CommandCenterEntity.class, new CommandCenterParser());
        builder.registerTypeAdapter(AttackEntity.class, new AttackParser());
        builder.registerTypeAdapter(MissionCancelEntity.class, new MissionCancelDeserializer());
        builder.registerTypeAdapter(MissionsAllianceEntity.class, new MissionsAllianceDeserializer());
        builder.registerTypeAdapter(EspionageAllTabEntity.class, new EspionageAllTabParser());
        builder.registerTypeAdapter(SendSpiesProvinceEntity.class, new SendSpiesProvinceParser());
        builder.registerTypeAdapter(SendCampaignEntity.class, new SendCampaignParser());
        builder.registerTypeAdapter(EspionageEntity.class, new EspionageParser());
        builder.registerTypeAdapter(AggressorsEntity.class, new AggressorsParser());
        builder.registerTypeAdapter(AttackGeneralEntity.class, new AttackGeneralParser());
        // The TelviDex entities each have a separate deserializer. The details entity is
        // registered further down, apart from these, and still applies to the same Gson instance.
        builder.registerTypeAdapter(TelviDexCurrentEntity.class, new TelviDexCurrentDeserializer());
        builder.registerTypeAdapter(TelviDexCurrentHoldingsEntity.class, new TelviDexCurrentHoldingsDeserializer());
        builder.registerTypeAdapter(TelviDexCurrentMoveEntity.class, new TelviDexCurrentMoveDeserializer());
        builder.registerTypeAdapter(TelviDexHoldingsEntity.class, new TelviDexHoldingsDeserializer());
        builder.registerTypeAdapter(TelviDexArmiesEntity.class, new TelviDexArmiesDeserializer());
        builder.registerTypeAdapter(AttackStep2Entity.class, new AttackStep2Parser());
        builder.registerTypeAdapter(DeploymentEntity.class, new DeploymentParser());
        builder.registerTypeAdapter(TaldarelEntity.class, new TaldarelParser());
        builder.registerTypeAdapter(TaldarelHistoryEntity.class, new TaldarelHistoryParser());
        builder.registerTypeAdapter(CounterEspionageEntity.class, new CounterEspionageParser());
        // EspionageHoldingEntity uses EspionageHoldingEntityParser, while HoldingItem gets its own
        // HoldingItemDeserializer near the end; they are separate classes with separate
        // registrations.
        builder.registerTypeAdapter(EspionageHoldingEntity.class, new EspionageHoldingEntityParser());
        builder.registerTypeAdapter(RetreatSpiesEntity.class, new RetreatSpiesParser());
        builder.registerTypeAdapter(InfiltrateSpiesEntity.class, new InfiltrateSpiesParser());
        builder.registerTypeAdapter(EspionageLastReportEntity.class, new EspionageLastReportParser());
        builder.registerTypeAdapter(MassEspionagePlayerEntity.class, new MassEspionagePlayerParser());
        builder.registerTypeAdapter(MassEspionageAllianceEntity.class, new MassEspionageAllianceParser());
        builder.registerTypeAdapter(SendSpiesNPCEntity.class, new SendSpiesNpcParser());
        // SendSpiesRallyPointEntity uses RallyPointParser from app.adapter.spy. That is a
        // different class from RallyPointDeserializer, registered earlier for RallyPointEntity,
        // despite the similar names.
        builder.registerTypeAdapter(SendSpiesRallyPointEntity.class, new RallyPointParser());
        builder.registerTypeAdapter(EspionageNPCEntity.class, new EspionageNPCParser());
        builder.registerTypeAdapter(EspionageAllianceEntity.class, new EspionageAllianceParser());
        builder.registerTypeAdapter(EspionageAllianceHoldingEntity.class, new EspionageAllianceHoldingParser());
        builder.registerTypeAdapter(ZennoVoEntity.class, new ZennoVoParser());
        builder.registerTypeAdapter(EspionageCastleEntity.class, new EspionageCastleParser());
        builder.registerTypeAdapter(EspionageScoutingEntity.class, new EspionageScoutingParser());
        builder.registerTypeAdapter(EconomyTaxesEntity.class, new EconomyTaxesParser());
        builder.registerTypeAdapter(EconomyHappinessEntity.class, new EconomyHappinessParser());
        builder.registerTypeAdapter(QuaneRaEntity.class, new QuaneRaDeserializer());
        builder.registerTypeAdapter(ElsaLiaEntity.class, new ElsaLiaDeserializer());
        builder.registerTypeAdapter(BankLoansTabEntity.class, new BankLoansTabDeserializer());
        builder.registerTypeAdapter(BankDepositsTabEntity.class, new BankDepositsTabDeserializer());
        builder.registerTypeAdapter(CaldeNorTransportEntity.class, new CaldeNorTransportParser());
        builder.registerTypeAdapter(CaldeNorGoldTransferEntity.class, new CaldeNorGoldTransferParser());
        builder.registerTypeAdapter(PelveTorEntity.class, new PelveTorParser());
        // The PelveTor parsers have generic names such as ArmyEntityParser and WholeEmpireParser.
        // Their app.pelveTor imports are what show which entity each one belongs to.
        builder.registerTypeAdapter(PelveTorArmyEntity.class, new ArmyEntityParser());
        builder.registerTypeAdapter(PelveTorBattlesEntity.class, new BattlesEntityParser());
        builder.registerTypeAdapter(PelveTorEconomyCurrentHoldingEntity.class, new CurrentHoldingParser());
        builder.registerTypeAdapter(PelveTorEconomyWholeEmpireEntity.class, new WholeEmpireParser());
        builder.registerTypeAdapter(PelveTorSpecialResourcesEntity.class, new PelveTorSpecialResourcesDeserializer());
        builder.registerTypeAdapter(MessagesHomeViewEntity.class, new MessagesHomeParser());
        builder.registerTypeAdapter(RalleNexResultEntity.class, new RalleNexParser());
        builder.registerTypeAdapter(RalleNexArmiesEntity.class, new RalleNexArmiesParser());
        builder.registerTypeAdapter(RalleNexGeneralsEntity.class, new RalleNexGeneralsParser());
        builder.registerTypeAdapter(MessagesPrivateEntity.class, new PrivateMessagesParser());
        builder.registerTypeAdapter(QuestsEntity.class, new QuestsParser());
        builder.registerTypeAdapter(QuestNavigationEntity.class, new QuestNavigationParser());
        builder.registerTypeAdapter(MessagesPrivateConversationEntity.class, new PrivateConversationParser());
        builder.registerTypeAdapter(PoliticsActiveWarsEntity.class, new PoliticsActiveWarsDeserializer());
        builder.registerTypeAdapter(PoliticsEndedWarsEntity.class, new EndedWarsParser());
        builder.registerTypeAdapter(PoliticsBattlesOfTheDayEntity.class, new BattlesOfTheDayParser());
        builder.registerTypeAdapter(PoliticsInfluenceRangeEntity.class, new InfluenceRangeParser());
        // MessagesSystemEntity is parsed by MessageListParser, and the category view by
        // CategoryMessageParser. Neither is one of the two MessageParser classes registered at the
        // top.
        builder.registerTypeAdapter(MessagesSystemEntity.class, new MessageListParser());
        builder.registerTypeAdapter(MessagesSystemCategoryEntity.class, new CategoryMessageParser());
        builder.registerTypeAdapter(NotebookListEntity.class, new NotebookListParser());
        builder.registerTypeAdapter(NotebookEntity.class, new NotebookParser());
        // CheckForAppropriatePersonEntity is bound to AppropriateMemberParser; the names don't
        // line up, so the import is the reliable link.
        builder.registerTypeAdapter(CheckForAppropriatePersonEntity.class, new AppropriateMemberParser());
        builder.registerTypeAdapter(MessagesSystemAutomobilizedArmyEntity.class, new AutomobilizedArmyMessageParser());
        builder.registerTypeAdapter(ActivityLogEntity.class, new ActivityLogParser());
        builder.registerTypeAdapter(TribuneAnnouncementsEntity.class, new TribuneAnnouncementsDeserializer());
        // Each system message kind has its own entity class and parser. A new kind of system
        // message needs a new entity class and a new line here to get a custom parser.
        builder.registerTypeAdapter(MessagesSystemAllianceDonationEntity.class, new AllianceDonationParser());
        builder.registerTypeAdapter(MessagesSystemAllianceArmyArrivalEntity.class, new AllianceArmyArrivalParser());
        builder.registerTypeAdapter(MessagesSystemArmyArrivalEntity.class, new ArmyArrivalParser());
        builder.registerTypeAdapter(MessagesSystemExpansionEntity.class, new ExpansionParser());
        builder.registerTypeAdapter(MessagesSystemBabysitInvitationEntity.class, new BabysitInvitationParser());
        builder.registerTypeAdapter(MessagesSystemAllianceRelationsEntity.class, new AllianceRelationsParser());
        builder.registerTypeAdapter(MessagesSystemAllianceInvitationEntity.class, new AllianceInvitationParser());
        builder.registerTypeAdapter(StartFreeWarEntity.class, new StartFreeWarDeserializer());
        builder.registerTypeAdapter(MessagesSystemUnsuccessfulDynastyEspionageEntity.class, new UnsuccessfulDynastyEspionageDeserializer());
        builder.registerTypeAdapter(MessagesSystemBreakDynastyPeaceEntity.class, new BreakDynastyPeaceParser());
        builder.registerTypeAdapter(AllianceMembersEntity.class, new AllianceMembersDeserializer());
        builder.registerTypeAdapter(AllianceDescriptionEntity.class, new AllianceDescriptionParser());
        builder.registerTypeAdapter(AllianceDescriptionEditEntity.class, new AllianceDescriptionEditParser());
        builder.registerTypeAdapter(AllianceTreasuryDonateTabEntity.class, new DonateTabParser());
        builder.registerTypeAdapter(AllianceTreasuryAllDonationsTabEntity.class, new AllDonationsTabParser());
        builder.registerTypeAdapter(InventoryChestTabEntity.class, new ChestTabParser());
        builder.registerTypeAdapter(AllianceMemberEconomyEntity.class, new AllianceMemberEconomyParser());
        builder.registerTypeAdapter(AllianceDiplomacyCurrentEntity.class, new CurrentDiplomacyParser());
        builder.registerTypeAdapter(AllianceDiplomacyReceivedSentEntity.class, new ReceivedSentDiplomacyParser());
        builder.registerTypeAdapter(AllianceDiamondTreasuryQuotasTabEntity.class, new DiamondQuotasTabParser());
        builder.registerTypeAdapter(AllianceDiamondTreasuryActionsTabEntity.class, new DiamondActionsTabParser());
        builder.registerTypeAdapter(SetStandingEntity.class, new SetStandingParser());
        builder.registerTypeAdapter(AvailablePositionsEntity.class, new AvailablePositionsDeserializer());
        builder.registerTypeAdapter(ClaimedChestEntity.class, new ClaimedChestParser());
        builder.registerTypeAdapter(AllianceDiamondTreasuryDiamondLogEntity.class, new DiamondLogParser());
        // AllianceMemberAmiesEntity and AllianceMembersAmiesParser are spelled as written, and the
        // import uses the same spelling, so a corrected spelling in one place alone would not
        // compile.
        builder.registerTypeAdapter(AllianceMemberAmiesEntity.class, new AllianceMembersAmiesParser());
        builder.registerTypeAdapter(AllianceMemberAssignToGroupEntity.class, new AssignToGroupParser());
        builder.registerTypeAdapter(AllianceTaxLogEntity.class, new TaxLogParser());
        builder.registerTypeAdapter(AllianceTaxChangeEntity.class, new TaxChangeParser());
        builder.registerTypeAdapter(AllianceDiamondTreasuryTotalEntity.class, new DiamondTotalParser());
        builder.registerTypeAdapter(AllianceMemberBattlesEntity.class, new AllianceMemberBattlesParser());
        builder.registerTypeAdapter(CreateAllianceEntity.class, new CreateAllianceParser());
        builder.registerTypeAdapter(AllianceArmyDonationsEntity.class, new ArmyDonationsParser());
        builder.registerTypeAdapter(TorteTixEntity.class, new TorteTixParser());
        builder.registerTypeAdapter(AlliancePollsCurrentTabEntity.class, new AlliancePollsCurrentDeserializer());
        builder.registerTypeAdapter(AlliancePollsArchiveTabEntity.class, new AlliancePollsArchiveDeserializer());
        builder.registerTypeAdapter(AllianceStatisticsEntity.class, new AllianceStatisticsDeserializer());
        builder.registerTypeAdapter(AllianceElectionsEntity.class, new AllianceElectionsParser());
        builder.registerTypeAdapter(WarBattlesEntity.class, new WarBattlesParser());
        builder.registerTypeAdapter(RetreatAllSpiesEntity.class, new RetreatAllSpiesParser());
        builder.registerTypeAdapter(AlliancePollsSinglePollLoadEntity.class, new AlliancePollsSinglePollDeserializer());
        // The news current, archive list, archive and mark-as-read responses each get a separate
        // parser, so a reply parsed as the wrong one of these classes goes through a different
        // parser.
        builder.registerTypeAdapter(NewsCurrentEntity.class, new NewsCurrentParser());
        builder.registerTypeAdapter(NewsArchiveListEntity.class, new NewsArchiveListParser());
        builder.registerTypeAdapter(MarkAsReadEntity.class, new MarkAsReadParser());
        builder.registerTypeAdapter(NewsArchiveEntity.class, new NewsArchiveParser());
        builder.registerTypeAdapter(TavernLoadBuyTicketsEntity.class, new TavernLoadBuyTicketsParser());
        builder.registerTypeAdapter(TavernCurrentTicketsEntity.class, new TavernCurrentTicketsParser());
        builder.registerTypeAdapter(TavernOldTicketsEntity.class, new TavernOldTicketsParser());
        builder.registerTypeAdapter(AllianceMemberGroupsEntity.class, new AllianceMemberGroupsDeserializer());
        builder.registerTypeAdapter(BuildScreenPricesEntity.class, new BuildPricesParser());
        builder.registerTypeAdapter(GuestRegisterEntity.class, new GuestRegisterDeserializer());
        builder.registerTypeAdapter(MessagesSystemArmyMovePartSuccessEntity.class, new ArmyMoveSuccessParser());
        builder.registerTypeAdapter(PollsEntity.class, new PollEntityDeserializer());
        builder.registerTypeAdapter(BarbarianCampEntity.class, new BarbarianCampDeserializer());
        // PremiumSpecialOfferEntity is one of three distinct offer classes in this method, with
        // SpecialOffersEntity and SpecialOfferEntity below; each has its own parser.
        builder.registerTypeAdapter(PremiumSpecialOfferEntity.class, new PremiumSpecialOfferParser());
        builder.registerTypeAdapter(BillingStatusEntity.class, new BillingStatusParser());
        builder.registerTypeAdapter(BarbarianThreatEntity.class, new BarbarianThreatParser());
        builder.registerTypeAdapter(BuildingInfoEntity.class, new BuildingInfoParser());
        // SimpleResourcesEntity and RequestResultEntity, like RequestSuccessfullResultEntity
        // further down, are common result types. Every parse of these classes through this
        // instance uses these parsers, whatever screen the response came from.
        builder.registerTypeAdapter(SimpleResourcesEntity.class, new SimpleResourcesParser());
        builder.registerTypeAdapter(RequestResultEntity.class, new RequestResultParser());
        // Classes named Adapter go through the same registerTypeAdapter call as the Parser and
        // Deserializer ones. Gson drives each object according to the interface it implements: a
        // JsonDeserializer gets a JsonElement tree, while a TypeAdapter reads the token stream
        // itself.
        builder.registerTypeAdapter(WheelOfFortuneEntity.class, new WheelOfFortuneAdapter());
        builder.registerTypeAdapter(WheelOfFortuneSpinEntity.class, new WheelOfFortuneSpinAdapter());
        builder.registerTypeAdapter(WorldBossEntity.class, new WorldBossParser());
        builder.registerTypeAdapter(WorldBossMapEntity.class, new WorldBossMapParser());
        builder.registerTypeAdapter(FyberEntity.class, new FyberParser());
        builder.registerTypeAdapter(SpecialEventEntity.class, new SpecialEventParser());
        builder.registerTypeAdapter(TavernHomeMenuEntity.class, new TavernHomeMenuParser());
        builder.registerTypeAdapter(DailyQuestsEntity.class, new DailyQuestsAdapter());
        // LevelInfo is registered on its own, so any other Gson-built object holding a LevelInfo
        // field gets it through this parser.
        builder.registerTypeAdapter(LevelInfo.class, new LevelInfoParser());
        // The simulator types (simulator, army info, general info and simulation list) each have a
        // deserializer; SimulationEntity is bound to SimulationListDeserializer, whose name
        // differs from the entity's.
        builder.registerTypeAdapter(SimulatorEntity.class, new SimulatorDeserializer());
        builder.registerTypeAdapter(ArmyInfoEntity.class, new ArmyInfoDeserializer());
        builder.registerTypeAdapter(InventoryItemsTabEntity.class, new InventoryItemsParser());
        builder.registerTypeAdapter(GeneralInfoEntity.class, new GeneralInfoDeserializer());
        builder.registerTypeAdapter(SimulationEntity.class, new SimulationListDeserializer());
        builder.registerTypeAdapter(AskPlayerQuestionsEntity.class, new AskPlayerQuestionsDeserializer());
        builder.registerTypeAdapter(ViewTicketEntity.class, new ViewTicketDeserializer());
        builder.registerTypeAdapter(HelpHomeEntity.class, new HelpHomeDeserializer());
        // The calculator and tree entities each get a separate deserializer, so the calculation
        // result and the calculator screen are parsed by different classes.
        builder.registerTypeAdapter(TechCalcEntity.class, new TechCalcDeserializer());
        builder.registerTypeAdapter(TechCalcCalculationEntity.class, new TechCalcCalculationDeserializer());
        builder.registerTypeAdapter(CydaRioTabEntity.class, new CydaRioTabDeserializer());
        builder.registerTypeAdapter(CydaRioEntity.class, new CydaRioDeserializer());
        builder.registerTypeAdapter(CydaRioRequirementsEntity.class, new CydaRioRequirementsDeserializer());
        builder.registerTypeAdapter(PelveTorEvolutionEntity.class, new PelveTorEvolutionDeserializer());
        builder.registerTypeAdapter(ContactUsEntity.class, new ContactUsDeserializer());
        // Three similarly named ranking parsers are bound in this method: RankingDeserializer for
        // the viber RankingEntity here, app.nomads.RankingParser for NomadsMainRankingEntity, and
        // RankingEntityDeserializer for DorviDexRankingEntity. The imports, not the names, decide
        // which class each line uses.
        builder.registerTypeAdapter(RankingEntity.class, new RankingDeserializer());
        builder.registerTypeAdapter(InviteProgressEntity.class, new InviteProgressDeserializer());
        builder.registerTypeAdapter(InviteFriendEntity.class, new InviteFriendDeserializer());
        builder.registerTypeAdapter(ViberMessageEntity.class, new ViberMessageDeserializer());
        builder.registerTypeAdapter(ChallengeFriendEntity.class, new ChallengeFriendDeserializer());
        builder.registerTypeAdapter(AchievementsEntity.class, new AchievementsParser());
        // A nested type registered on its own: any lookup for AchievementsEntity.AchievementItem
        // through this instance uses this parser. That includes context.deserialize calls from
        // AchievementsParser and collections of items that Gson builds.
        builder.registerTypeAdapter(AchievementsEntity.AchievementItem.class, new AchievementItemParser());
        // FLAAnimationEntity is the type AnimationParams hands to createAnimationView. Registering
        // it here makes any Gson from this method parse it with FLAAnimationDeserializer.
        builder.registerTypeAdapter(FLAAnimationEntity.class, new FLAAnimationDeserializer());
        builder.registerTypeAdapter(ShopHotEntity.class, new ShopHotDeserializer());
        builder.registerTypeAdapter(ShopRegularEntity.class, new ShopRegularParser());
        // ShopItem is an element type rather than a whole screen. When Gson itself builds a
        // collection of ShopItem, as part of any object it binds, it looks up the element type in
        // this same instance and so parses each element with this parser.
        builder.registerTypeAdapter(ShopItem.class, new ShopItemParser());
        // ImperialItem and its base entity on the next line are registered separately, so single
        // items and the item screen are parsed by different classes.
        builder.registerTypeAdapter(ImperialItem.class, new ImperialItemDeserializer());
        builder.registerTypeAdapter(ImperialItemsBaseEntity.class, new ImperialItemsParser());
        builder.registerTypeAdapter(GreatManEntity.class, new GreatManParser());
        builder.registerTypeAdapter(CreatedManEntity.class, new CreatedManParser());
        builder.registerTypeAdapter(CydeNexEntity.class, new CydeNexDeserializer());
        builder.registerTypeAdapter(OnlineClaimedRewardEntity.class, new OnlineClaimedRewardDeserializer());
        builder.registerTypeAdapter(TermsOfUseEntity.class, new TermsOfUseParser());
        builder.registerTypeAdapter(HoiEntity.class, new HoiEntityDeserializer());
        builder.registerTypeAdapter(CreateJoinAllianceEntity.class, new CreateJoinAllianceParser());
        builder.registerTypeAdapter(ApplyFormEntity.class, new ApplyFormParser());
        builder.registerTypeAdapter(CandidatesEntity.class, new CandidatesParser());
        builder.registerTypeAdapter(CandidateLogEntity.class, new CandidateLogParser());
        builder.registerTypeAdapter(BarbarianSpecialOfferClaimedEntity.class, new BarbarianSpecialOfferClaimedDeserializer());
        builder.registerTypeAdapter(GovernmentsEntity.class, new GovernmentsDeserializer());
        builder.registerTypeAdapter(BMResourceEntity.class, new BMResourceDeserializer());
        builder.registerTypeAdapter(BMUnitsEntity.class, new BMUnitsDeserializer());
        builder.registerTypeAdapter(BMHealerEntity.class, new BMHealerDeserializer());
        // The only registered class with the Converter suffix. Whatever the suffix, every parser
        // in this method passes the same interface check in registerTypeAdapter.
        builder.registerTypeAdapter(SpecialOffersEntity.class, new SpecialOffersConverter());
        builder.registerTypeAdapter(RedeemEntity.class, new RedeemParser());
        builder.registerTypeAdapter(FAQEntity.class, new FaqDeserializer());
        builder.registerTypeAdapter(RankingLeagueEntity.class, new RankingLeagueParser());
        builder.registerTypeAdapter(SendToActelStatusEntity.class, new SendToActelStatusParser());
        builder.registerTypeAdapter(CalendarEntity.class, new CalendarDeserializer());
        builder.registerTypeAdapter(EventEntity.class, new EventsParser());
        builder.registerTypeAdapter(VaultEntity.class, new VaultParser());
        builder.registerTypeAdapter(TournamentsEntity.class, new TournamentsParser());
        builder.registerTypeAdapter(TournamentProgressEntity.class, new TournamentProgressParser());
        builder.registerTypeAdapter(TordaTixEntity.class, new TordaTixParser());
        builder.registerTypeAdapter(BarbarianFastSearchEntity.class, new BarbarianFastSearchParser());
        builder.registerTypeAdapter(AvatarsEntity.class, new AvatarsParser());
        builder.registerTypeAdapter(ScoutingAttackEntity.class, new ScoutingAttackParser());
        // Person is registered apart from the family tree screens, so every Person that Gson
        // builds through this instance, whether nested or in a collection, goes through
        // PersonDeserializer.
        builder.registerTypeAdapter(Person.class, new PersonDeserializer());
        builder.registerTypeAdapter(LanneTraEntity.class, new LanneTraDeserializer());
        builder.registerTypeAdapter(CraftingEntity.class, new CraftingDeserializer());
        // RelicInfo, Relic, RelicsEntity and Totem are registered side by side, so both the
        // single-relic types and the list entity parse through their own classes, including when
        // one is nested inside another.
        builder.registerTypeAdapter(RelicInfo.class, new RelicInfoDeserializer());
        builder.registerTypeAdapter(Relic.class, new RelicDeserializer());
        builder.registerTypeAdapter(RelicsEntity.class, new RelicsDeserializer());
        builder.registerTypeAdapter(Totem.class, new TotemDeserializer());
        builder.registerTypeAdapter(RecordEmailEntity.class, new RecordEmailParser());
        builder.registerTypeAdapter(PrivacyEntity.class, new PrivacyParser());
        builder.registerTypeAdapter(MarketingEntity.class, new MarketingParser());
        builder.registerTypeAdapter(ScrapEntity.class, new ScrapDeserializer());
        builder.registerTypeAdapter(ScrapInfoEntity.class, new ScrapInfoDeserializer());
        // SpyMission, SpyUser and HoldingItem are item-level types. Registering them here affects
        // every place Gson builds one through this instance, not only the espionage screens.
        builder.registerTypeAdapter(SpyMission.class, new SpyMissionParser());
        builder.registerTypeAdapter(SpyUser.class, new SpyUserParser());
        builder.registerTypeAdapter(HoldingItem.class, new HoldingItemDeserializer());
        builder.registerTypeAdapter(RequestSuccessfullResultEntity.class, new RequestSuccessfullResultParser());
        builder.registerTypeAdapter(ResourceDepotsSearchEntity.class, new ResourceDepotsSearchParser());
        builder.registerTypeAdapter(RalsaLioEntity.class, new RalsaLioParser());
        builder.registerTypeAdapter(RecallResultEntity.class, new RecallResultParser());
        builder.registerTypeAdapter(WarriorOfTheDayEntity.class, new WarriorOfTheDayParser());
        builder.registerTypeAdapter(WarChildEntity.class, new WarChildParser());
        builder.registerTypeAdapter(GovernmentsBonusEffectsEntity.class, new GovernmentsBonusEffectsDeserializer());
        // SpecialOfferEntity (singular) is a different class from SpecialOffersEntity, registered
        // above with SpecialOffersConverter. Parsing with the wrong one of the two picks the other
        // parser.
        builder.registerTypeAdapter(SpecialOfferEntity.class, new SpecialOfferParser());
        builder.registerTypeAdapter(TemplateEntity.class, new TemplateEntityParser());
        // ArmyPresets is bound to ArmyPresetsAdapter, next to the template entity and template
        // list parsers, so presets nested in templates parse through it whenever Gson builds them.
        builder.registerTypeAdapter(ArmyPresets.class, new ArmyPresetsAdapter());
        builder.registerTypeAdapter(TemplatesListEntity.class, new TemplatesListParser());
        builder.registerTypeAdapter(NomadsRulesEntity.class, new RulesParser());
        builder.registerTypeAdapter(NomadsRewardsEntity.class, new RewardsParser());
        builder.registerTypeAdapter(NomadsScheduleEntity.class, new ScheduleParser());
        // This RankingParser comes from app.nomads and is imported by its simple name. It is not
        // the viber RankingDeserializer, even though both handle ranking entities.
        builder.registerTypeAdapter(NomadsMainRankingEntity.class, new RankingParser());
        builder.registerTypeAdapter(NomadsSpecialRankingEntity.class, new SpecialRankingParser());
        builder.registerTypeAdapter(ExchangeEntity.class, new ExchangeParser());
        builder.registerTypeAdapter(TutorialFirstOfferEntity.class, new TutorialFirstOfferParser());
        // CydeNexV6Entity is a separate class from CydeNexEntity, each with its own deserializer.
        // A response must be parsed as the class that matches its shape.
        builder.registerTypeAdapter(CydeNexV6Entity.class, new CydeNexV6Deserializer());
        builder.registerTypeAdapter(TelviDexDetailsEntity.class, new TelviDexDetailsDeserializer());
        builder.registerTypeAdapter(SanctuaryEntity.class, new SanctuaryParser());
        builder.registerTypeAdapter(EvderixPurchaseEntity.class, new EvderixPurchaseParser());
        builder.registerTypeAdapter(EvderixUpgradeEntity.class, new EvderixUpgradeParser());
        builder.registerTypeAdapter(YoutubeMessagesEntity.class, new YoutubeMessagesDeserializer());
        builder.registerTypeAdapter(ValdaRixEntity.class, new ValdaRixParser());
        // The alliance premium DonateTabDeserializer is a different class from the treasury
        // DonateTabParser registered earlier; the two names differ only by suffix and package.
        builder.registerTypeAdapter(AlliancePremiumGeneralTabEntity.class, new GeneralTabDeserializer());
        builder.registerTypeAdapter(AlliancePremiumDonateTabEntity.class, new DonateTabDeserializer());
        builder.registerTypeAdapter(AlliancePremiumBonusesTabEntity.class, new BonusesTabDeserializer());
        builder.registerTypeAdapter(AlliancePremiumRewardsTabEntity.class, new AlliancePremiumRewardsTabDeserializer());
        // AlliancePremiumPackage is an element type. Registering it lets nested packages inside
        // the premium tabs be parsed by PackageDeserializer whenever Gson builds them.
        builder.registerTypeAdapter(AlliancePremiumPackage.class, new PackageDeserializer());
        builder.registerTypeAdapter(TravellingMerchantEntity.class, new TravellingMerchantParser());
        builder.registerTypeAdapter(SpyMissionsTabEntity.class, new SpyMissionsTabParser());
        builder.registerTypeAdapter(SendMeldeNorEntity.class, new SendMeldeNorParser());
        builder.registerTypeAdapter(ElvetorEntity.class, new ElvetorDeserializer());
        builder.registerTypeAdapter(AllianceBossEntity.class, new AllianceBossParser());
        builder.registerTypeAdapter(DeferredDiamondsEntity.class, new DeferredDiamondsDeserializer());
        builder.registerTypeAdapter(BigThreePromotionEntity.class, new BigThreePromotionParser());
        builder.registerTypeAdapter(DrawingDownOfferEntity.class, new DrawingDownOfferParser());
        builder.registerTypeAdapter(ChangeUsernameEntity.class, new ChangeUsernameParser());
        // The DorviDex attack, battle history, rewards and ranking entities each get a
        // deserializer. Battle history and ranking use BattleHistoryEntityDeserializer and
        // RankingEntityDeserializer, whose names don't start with DorviDex.
        builder.registerTypeAdapter(DorviDexAttackEntity.class, new DorviDexAttackDeserializer());
        builder.registerTypeAdapter(DorviDexBattleHistoryEntity.class, new BattleHistoryEntityDeserializer());
        builder.registerTypeAdapter(DorviDexRewardsEntity.class, new DorviDexRewardsDeserializer());
        builder.registerTypeAdapter(DorviDexRankingEntity.class, new RankingEntityDeserializer());
        // create() builds an immutable Gson from everything registered so far; the local builder
        // is dropped when the method returns. A caller that needs these parsers must use the
        // returned object, since no field keeps it.
        return builder.create();
    }

    /**
     * Always uses R.string.dialog_title_notice as the title; only the message resource and the
     * listener vary. It passes code 4, the same as createNoticeTextDialog, while the Bundle-based
     * builders pass 7 to putDialogDefaults.
     */
    public static ButtonDialog createNoticeDialog(int messageId, ButtonDialog.ButtonListener listener) {
        // messageId has no @StringRes annotation here, unlike the ids in createDialog, so lint
        // does not flag a wrong resource kind passed in.
        return AppUtils.newResDialog(4, R.string.dialog_title_notice, messageId, listener);
    }

    /**
     * Takes ready text instead of a resource id and passes no title argument, so the dialog's
     * title comes from AppUtils.newMessageDialog for code 4.
     */
    public static ButtonDialog createNoticeTextDialog(String message, ButtonDialog.ButtonListener listener) {
        return AppUtils.newMessageDialog(4, message, listener);
    }

    /**
     * Builds a dialog entirely from resource ids stored in a Bundle, which AppUtils.createDialog
     * turns into a ButtonDialog wired to listener. The annotations only let lint check the
     * resource kinds at build time; nothing here checks at runtime, so 0 or any int is stored as
     * given.
     */
    public static ButtonDialog createDialog(@StringRes int titleId, @StringRes int messageId, @StringRes int buttonId,
            @DrawableRes int iconId, ButtonDialog.ButtonListener listener) {
        // A new Bundle on each call, so two dialogs never share argument state.
        Bundle arguments = new Bundle();
        // The keys are plain string literals, and whatever reads them must use the same names. A
        // misspelled key still compiles, but the value under the intended key is then missing.
        arguments.putInt("title_txt_id", titleId);
        arguments.putInt("msg_txt_id", messageId);
        // The button label id goes under neutral_btn_txt_id, the same key createTitledDialog uses
        // for its button.
        arguments.putInt("neutral_btn_txt_id", buttonId);
        // The icon id is set only by this builder; createTitledDialog stores no icon key.
        arguments.putInt("icon_r_id", iconId);
        // Called with code 7 after the four ids are in the Bundle, the same code and order
        // createTitledDialog uses.
        AppUtils.putDialogDefaults(7, arguments);
        return AppUtils.createDialog(arguments, listener);
    }

    /**
     * Like createDialog, but the title and message arrive as text and go under title_txt and
     * msg_txt instead of resource-id keys. The button label is still a resource id under the same
     * neutral_btn_txt_id key.
     */
    public static ButtonDialog createTitledDialog(String title, String message, int buttonId,
            ButtonDialog.ButtonListener listener) {
        Bundle arguments = new Bundle();
        if (title != null && title.length() != 0) {
            arguments.putString("title_txt", title);
        }
        arguments.putString("title_txt", title);
        // Bundle accepts null values, so a null message is stored as null under msg_txt instead of
        // throwing here.
        arguments.putString("msg_txt", message);
        // The button label stays a resource id even though the title and message are text.
        arguments.putInt("neutral_btn_txt_id", buttonId);
        // Same defaults call and code 7 as createDialog, made after the other values are stored.
        AppUtils.putDialogDefaults(7, arguments);
        return AppUtils.createDialog(arguments, listener);
    }

    /**
     * Maps an integer type code to another code: 7 gives 3, 8 gives 4, 21 and 22 give 1, and every
     * other value, including 0 and negatives, gives 2. For example, toDialogType(22) fails the
     * first test, enters the second branch because 22 is not 8, and returns 1; toDialogType(9)
     * takes the same branch and returns 2.
     */
    public static int toDialogType(int type) {
        // Checked first, so 7 returns 3 before the general branch below can map it to 2.
        if (type == 7) {
            return 3;
        }
        // An inverted test: every input except 8 is settled inside this branch, so the final
        // return is reached for 8 alone.
        if (type != 8) {
            // Within the branch, only 21 and 22 yield 1; any other code, such as 0, 9 or -5, falls
            // to 2.
            return (type == 21 || type == 22) ? 1 : 2;
        }
        // Reached only when type is 8.
        return 4;
    }

    /**
     * Linear interpolation with no clamping. Amount 0 gives start and amount 1 gives stop. Between
     * 10 and 20, amount 0.25 gives 10 + 0.25 * 10 = 12.5, and amount 1.5 gives 25, past stop. A
     * reversed range also works: start 20, stop 10, amount 0.25 gives 17.5.
     */
    public static float lerp(float start, float stop, float amount) {
        // Computed as start plus a scaled difference, so float rounding can miss stop even at
        // amount 1. With start 1e8f and stop 1f, stop - start rounds to -1e8f, and the result is 0
        // instead of 1.
        return start + amount * (stop - start);
    }

    /**
     * A mutable set of playback settings. Its fields are public, so callers set them after
     * construction and before play or playEntity, which pass this object itself to
     * AppUtils.createAnimationView.
     */
    public static class AnimationParams {
        /**
         * The constructor sets 0, and both play methods overwrite it with 2 just before handing
         * off, so a value a caller assigns earlier does not survive a play call.
         */
        public int playMode;
        /**
         * Set only in the constructor. play loads the animation by this id, while playEntity does
         * not use it for loading but still passes it along inside this object.
         */
        public int animationResId;
        /**
         * The four coordinates are not set by the constructor, so each stays 0f until a caller
         * assigns it.
         */
        public float startX;
        public float startY;
        public float endX;
        public float endY;
        /**
         * Starts false by Java default. It is a separate field from repeatCount, and nothing here
         * derives either from the other.
         */
        public boolean repeat;
        public int repeatCount;
        /**
         * The constructor does not create this map, so it is null until a caller assigns one.
         */
        public Map<String, String> params;
        /**
         * The constructor sets 0; callers can change it before playing.
         */
        public int scalingMode;
        /**
         * Defaults to 30 from the constructor; a caller that wants another rate sets it before
         * calling play or playEntity.
         */
        public int frameRate;
        /**
         * Set to false by the constructor, the same as the Java default.
         */
        public boolean reverse;

        public AnimationParams(@RawRes int animation) {
            // scalingMode, reverse and playMode are set to values equal to their Java defaults, so
            // they read the same with or without these lines. repeatCount and frameRate are the
            // only fields this constructor gives non-default values other than the resource id.
            scalingMode = 0;
            reverse = false;
            // A repeat count of -1, looping without end, is the default until a caller sets one.
            repeatCount = -1;
            // The default rate that every new instance carries into createAnimationView unless a
            // caller changes it.
            frameRate = 30;
            playMode = 0;
            this.animationResId = animation;
        }

        /**
         * On each call it loads the entity for animationResId through
         * FLAAnimationCache.loadAnimation, then has AppUtils build the player bound to view from
         * this object and that entity, and returns that FlaPlayer.
         */
        public FlaPlayer play(View view) {
            // Set before createAnimationView runs, so that call sees 2 whatever the caller stored.
            playMode = 2;
            FLAAnimationEntity entity = FLAAnimationCache.loadAnimation(animationResId);
            return AppUtils.createAnimationView(this, view, entity);
        }

        /**
         * Same as play, but takes an entity from the caller instead of loading one by resource id,
         * so FLAAnimationCache is not consulted.
         */
        public FlaPlayer playEntity(View view, FLAAnimationEntity animation) {
            // Overwrites playMode the same way play does, so both entry points hand over 2.
            playMode = 2;
            return AppUtils.createAnimationView(this, view, animation);
        }

    }
}
