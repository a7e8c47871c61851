/*
 * Holds one relation-type entry as three strings: a code, a language value and the relation name.
 * The accessors store and return them unchanged, and unset fields stay null.
 */
package com.dordalin.upcitizen.models;

public class RelationType {

	String relationTypeCode, relationLang, relationName;

	public String getRelationTypeCode() {
		return relationTypeCode;
	}

	public void setRelationTypeCode(String relationTypeCode) {
		this.relationTypeCode = relationTypeCode;
	}

	public String getRelationLang() {
		return relationLang;
	}

	public void setRelationLang(String relationLang) {
		this.relationLang = relationLang;
	}

	public String getRelationName() {
		return relationName;
	}

	public void setRelationName(String relationName) {
		this.relationName = relationName;
	}

}
