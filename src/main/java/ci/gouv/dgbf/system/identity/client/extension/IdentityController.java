/*
 * Sets up a list screen with create and update forms for identities, built on the injected
 * ListController, IdentityClient and filter controller. initialise sets the list's entity type,
 * client, notification channel, filter and read projection, then calls listController.initialize.
 * It then installs create and update functions that copy form fields from an IdentityDto into
 * request DTOs and send them through the client. When the filter has no administrative unit, it
 * builds two unit menus from administrativeUnitClient.getMany: one sets the filter, the other sets
 * the edited entity. The filter object, these components and userIdentifier are shared by the
 * lambdas, which read them when they run, not when they are registered.
 */
package ci.gouv.dgbf.system.identity.client.extension;

import static ci.gouv.dgbf.extension.core.Core.isStringBlank;
import static ci.gouv.dgbf.extension.core.Core.runIfNotNull;
import static ci.gouv.dgbf.extension.core.Core.runIfTrue;

import ci.gouv.dgbf.extension.primefaces.AbstractController;
import ci.gouv.dgbf.extension.primefaces.ActionExecutor;
import ci.gouv.dgbf.extension.primefaces.component.input.SelectOneMenuString;
import ci.gouv.dgbf.extension.primefaces.component.input.SelectOneRadioBoolean;
import ci.gouv.dgbf.extension.primefaces.crud.ListController;
import ci.gouv.dgbf.extension.server.service.api.request.ProjectionDto;
import ci.gouv.dgbf.system.budgetaryclassification.server.api.AdministrativeUnitClient;
import ci.gouv.dgbf.system.identity.server.api.IdentityClient;
import ci.gouv.dgbf.system.identity.server.api.IdentityDto;
import ci.gouv.dgbf.system.identity.server.api.IdentityFilter;
import ci.gouv.dgbf.system.identity.server.api.IdentityService;

import jakarta.enterprise.context.Dependent;
import jakarta.faces.model.SelectItem;
import jakarta.inject.Inject;

import java.util.List;

import lombok.Getter;

/**
 * Dependent scope gives each injection point its own instance, so the components built in
 * initialise belong to that one screen.
 */
@Dependent
public class IdentityController extends AbstractController {

	@Inject IdentityClient client;
	@Inject @Getter ListController listController;
	@Inject AdministrativeUnitClient administrativeUnitClient;
	@Inject @Getter IdentityFilterController filterController;
	
	/**
	 * Both menus are only built when the filter has no administrative unit, so code that uses them
	 * must allow for null.
	 */
	@Getter SelectOneMenuString administrativeUnitSelectOneMenu,administrativeUnitFilterSelectOneMenu;
	/**
	 * Built on each initialise call; it writes its answer into whichever entity the create or
	 * update form is editing.
	 */
	@Getter SelectOneRadioBoolean isRegistrationNumberGroupPublicFunctionSelectOneRadio;
	
	@Override
	protected void postConstruct() {
		super.postConstruct();
		name = "Identité";
	}
	
	/**
	 * The filter returned by filterController must be an IdentityFilter, since it is cast without
	 * a check.
	 */
	public void initialise() {
		listController.setEntityClass(IdentityDto.class);
		listController.setClient(client);
		
		listController.setNotificationChannel("identites");
		listController.setFilterController(filterController);
		
		ProjectionDto projection = new ProjectionDto();
		
		// Without a preset administrative unit, the list shows it and offers it as a filter
		runIfTrue(isStringBlank(((IdentityFilter)filterController.getFilter()).getAdministrativeUnitIdentifier()), () -> {
			// The unit column is requested only when no unit is preset, because a preset unit
			// would be the same on every row.
			projection.addNames("uniteAdministrativeChaine");
			
			administrativeUnitFilterSelectOneMenu = new SelectOneMenuString();
			administrativeUnitFilterSelectOneMenu.addValueConsumer(value -> ((IdentityFilter)filterController.getFilter()).setAdministrativeUnitIdentifier(value));
			administrativeUnitFilterSelectOneMenu.outputLabel().setValue("Unité administrative");			
			// Each choice's value is the unit identifier and its label is code then name, so code
			// "01" and name "Finance" give "01 Finance".
			administrativeUnitFilterSelectOneMenu.setChoices((List<SelectItem>)new ActionExecutor(this, "OBTENTION_PLUSIEURS_UNITE_ADMINISTRATIVE"
					, () -> administrativeUnitClient.getMany(new ProjectionDto().addNames("identifiant","code","libelle")
							, null, null, userIdentifier,null).getDatas().stream()
					    .map(dto -> new SelectItem(dto.getIdentifier(), String.format("%s %s", dto.getCode(),dto.getName()))).toList()
					).execute());
		});
		
		projection.addNames("identifiant","adresseEmail","matricule","nom","prenoms");
		listController.getReadController().setProjection(projection);
		
		listController.getDataTable().getFilterButton().setRendered(Boolean.TRUE);
		
		// Runs after the entity class, client, channel, filter and read projection are set; the
		// create and update setup follows it.
		listController.initialize();
		

		// Copies six form fields into the create request, stamps userIdentifier as the audit
		// author and returns the client's result.
		listController.getCreateController().setFunction(entity -> {
			IdentityService.IdentityCreateRequestDto request = new IdentityService.IdentityCreateRequestDto();
			request.setFirstName(((IdentityDto)entity).getFirstName());
			request.setLastNames(((IdentityDto)entity).getLastNames());
			request.setEmailAddress(((IdentityDto)entity).getEmailAddress());
			request.setIsRegistrationNumberGroupPublicFunction(((IdentityDto)entity).getIsRegistrationNumberGroupPublicFunction());
			request.setRegistrationNumber(((IdentityDto)entity).getRegistrationNumber());
			request.setAdministrativeUnitIdentifier(((IdentityDto)entity).getAdministrativeUnitIdentifier());		
			request.setAuditWho(userIdentifier);
			return client.create(request);			
		});
		
		// New entities start with the filter's unit, also shown in the form menu when there is one.
		listController.getCreateController().addEntityConsumer(entity -> {
			((IdentityDto)entity).setAdministrativeUnitIdentifier(((IdentityFilter)filterController.getFilter()).getAdministrativeUnitIdentifier());
			// The field is read when an entity is created, not now, so it sees the menu built near
			// the end of this method; it stays null when a unit is preset.
			runIfNotNull(administrativeUnitSelectOneMenu, () -> administrativeUnitSelectOneMenu.useValue(((IdentityDto)entity).getAdministrativeUnitIdentifier()));
		});
		
		// Same mapping as create, plus the identifier that selects the record to change.
		listController.getUpdateController().setFunction(entity -> {
			IdentityService.IdentityUpdateRequestDto request = new IdentityService.IdentityUpdateRequestDto();
			request.setIdentifier(((IdentityDto)entity).getIdentifier());
			request.setFirstName(((IdentityDto)entity).getFirstName());
			request.setLastNames(((IdentityDto)entity).getLastNames());
			request.setEmailAddress(((IdentityDto)entity).getEmailAddress());
			request.setIsRegistrationNumberGroupPublicFunction(((IdentityDto)entity).getIsRegistrationNumberGroupPublicFunction());
			request.setRegistrationNumber(((IdentityDto)entity).getRegistrationNumber());
			request.setAdministrativeUnitIdentifier(((IdentityDto)entity).getAdministrativeUnitIdentifier());		
			request.setAuditWho(userIdentifier);
			return client.update(request);			
		});
		
		// Also loads the unit identifier and the public function flag, so the form components can
		// show the stored values.
		listController.getUpdateController().setProjection(new ProjectionDto().addNames(
				"identifiant","adresseEmail","matricule","nom","prenoms","idUniteAdministrative","estMatriculeFonctionPublique"));
		// Pushes the loaded values into the menu and the radio, so the form opens on the record's
		// current choices.
		listController.getUpdateController().addEntityConsumer(entity -> {
			runIfNotNull(administrativeUnitSelectOneMenu, () -> administrativeUnitSelectOneMenu.useValue(((IdentityDto)entity).getAdministrativeUnitIdentifier()));
			runIfNotNull(isRegistrationNumberGroupPublicFunctionSelectOneRadio, () -> isRegistrationNumberGroupPublicFunctionSelectOneRadio.useValue(((IdentityDto)entity).getIsRegistrationNumberGroupPublicFunction()));
		});
		
		isRegistrationNumberGroupPublicFunctionSelectOneRadio = new SelectOneRadioBoolean();
		isRegistrationNumberGroupPublicFunctionSelectOneRadio.outputLabel().setValue("Êtes vous fonctionnaire ou agent de l'État ?");
		isRegistrationNumberGroupPublicFunctionSelectOneRadio.addTrueOrFalseChoices(Boolean.FALSE)
			.addValueConsumer(value -> ((IdentityDto)listController.getCreateControllerOrUpdateControllerEntity()).setIsRegistrationNumberGroupPublicFunction(value));
		
		// Same test as for the filter menu; with a preset unit, the create consumer assigns that
		// unit and the form shows no unit menu.
		if(isStringBlank(((IdentityFilter)filterController.getFilter()).getAdministrativeUnitIdentifier())) {
			administrativeUnitSelectOneMenu = new SelectOneMenuString();
			administrativeUnitSelectOneMenu.addValueConsumer(value -> ((IdentityDto)listController.getCreateControllerOrUpdateControllerEntity()).setAdministrativeUnitIdentifier(value));
			administrativeUnitSelectOneMenu.outputLabel().setValue("Unité administrative");			
			// A null choice comes first, so a unit can be left unset; the same unit list is then
			// fetched again for this menu.
			administrativeUnitSelectOneMenu.addNullChoice();
			administrativeUnitSelectOneMenu.choices().addAll((List<SelectItem>)new ActionExecutor(this, "OBTENTION_PLUSIEURS_UNITE_ADMINISTRATIVE"
					, () -> administrativeUnitClient.getMany(new ProjectionDto().addNames("identifiant","code","libelle")
							, null, null, userIdentifier,null).getDatas().stream()
					    .map(dto -> new SelectItem(dto.getIdentifier(), String.format("%s %s", dto.getCode(),dto.getName()))).toList()
					).execute());
		}
	}
}
