/*
 * Holds the fixed user-facing prompts, status messages and two role tags (`PUBLIC`, `POLICE`) as
 * static strings, plus two static builders that assemble longer prompt text. `getHelp` returns a
 * four-entry numbered menu, and `confirmDetails` wraps an entered value in a yes/change question.
 * Nothing here holds state, so any method can be called in any order.
 */
package com.dordalin.upcitizen.util;

public class Constants {

	// PUBLIC
	public static final String PUBLIC = "PUBLIC";
	
	// POLICE
	public static final String POLICE = "POLICE";

	public static final String APP_NAME = "UPPolice Help";
	
	/**
	 * The trailing spaces are part of the value, so any text concatenated after it starts after
	 * that padding.
	 */
	public static final String USER = "User         ";
	
	public static final String WELCOME = "Welcome To UP Police Automated Support Services.";
	
	/**
	 * The embedded newline splits this prompt onto two lines wherever it is displayed as-is.
	 */
	public static final String PLEASE_REGISTER = "Please register your\nCUG number.";
	
	public static final String POLICE_ACTION = "This action only belongs to police.";
	
	public static final String TAP_BUTTON = "Tap on button to perfrom action";
	
	public static String getHelp(){
		// The leading empty string only starts a string concatenation. A new string is built on
		// every call, listing four options numbered 01 to 04, each on its own line after a blank
		// line.
		return ""+"Please choose one of the following option.\n\n01- Complaint registration.\n02- Update Complaint status.\n03- Check Complaint status.\n04- Check MIS status. ";
	}
	
	public static final String ENTER_NINE_DIGIT = "Please enter your valid 9 digit PNO number.";
	
	public static final String ENTER_PN_NUMBER= "Please enter your PNO number.";
	
	public static final String COMPLAINT_NUMBER= "Please enter complaint number";
	
	public static final String COMPLAINT_STATUS_UPDATE= "Complaint status has been updated.";
	
	public static final String COMPLAINT_STATUS_NOT_UPDATE= "Unnable to update complaint status.Please try after some time.";
	
	/**
	 * Ends with "=" and no trailing space, so appending a count directly gives, for example,
	 * "...police stations is =5".
	 */
	public static final String PENDING_COMPLAINTS= "Pending complaint in police stations is =";
	
	public static final String COMPLAINT_DESC= "Please enter complaint description";
	
	public static final String EO_ASSIGNED= "Enquiry Officer has assigned for this complaint";
	
	public static final String UPDATED_BY= "Updated by";
	
	public static final String COMPLAINT_NUMBER_NOT_CORRECT= "You have entered wrong complaint number.";
	
	public static final String COMPLAINT_NATURE = "Please select nature of complaint.";
	
	public static final String ENTER_DETAILS = "Please enter details";
	
	public static final String YES_NO = "Please enter Y or N.";
	
	/**
	 * Each answer choice follows a newline plus a single leading space, so each starts on its own
	 * slightly indented line.
	 */
	public static final String ISSUE_RESOLVED = "Is issue resolved ? \n Press Y for Yes \n Press N for No.";
	
	/**
	 * Offers the letters D and P in the same newline-and-space layout as the resolved prompt
	 * above.
	 */
	public static final String DISTRICT_COMPLAINT_LIST = "Please choose one option for complaintlist. \n Press D for District Wise \n Press P for Policestation Wise.";
	
	public static final String ABOVE_OPTION = "Please select one of the above option.";
	
	public static final String DISTRICT = "Please select district";
	
	public static final String POLICE_STATION = "Please select police station";


	public static final String FROM_DATE = "Select from date.";
	
	public static final String TO_DATE = "Select to date.";
	
	public static final String STATUS_CHECK = "Checking status...";
	
	public static final String ASSIGN_COMPLAINT = "Assigning complaint...";
	
	public static final String GENERATE_COMPLAINT = "Genrating complaint number...";
	
	public static final String INCIDENT_FROM = "Please enter incident from date.";
	
	public static final String INCIDENT_TO = "Please enter incident to date ";
	
	public static final String INCIDENT_PLACE = "Please enter place of incident.";
	
	public static final String VISIT_DATE = "Please enter date of visit.";
	
	public static final String POLICE_PERSON = "Please enter names of Police Persons";
	
	public static String confirmDetails(String title,String value){
		 // The value is wrapped in literal double quotes, and a blank line separates the question
		 // from the two numbered choices. For title "name" and value "Ram" the first line reads:
		 // You have entered your name as "Ram" is this correct? A null value is rendered as the
		 // text null by string concatenation.
		 String confirm =  ""+"You have entered your "+title+" as \""+value+"\" is this correct?\n"
							+"\nPress 1. to continue."
							+"\nPress 2. to change.";
		return confirm;	
	}

}
