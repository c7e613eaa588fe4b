/*
 * An address with its contact person and telephone, kept as four columns of the ADDRESS table; the
 * class adds no JSON mapping of its own.
 */
package com.selmero.lib.Protocol;

import com.external.activeandroid.DataBaseModel;
import com.external.activeandroid.annotation.Column;
import com.external.activeandroid.annotation.Table;

@Table(name = "ADDRESS")
public class ADDRESS extends DataBaseModel {
	@Column(name = "id")
	public int id;
	@Column(name = "address")
	public String address;
	@Column(name = "linkman")
	public String linkman;
	@Column(name = "tel")
	public String tel;
}
