/*
 * Declares the JAX-RS contract that mobile clients reach under the /mobile path, covering
 * registration, login, a verification-code request, news paging, suggestions and event reports.
 * Inputs arrive as query parameters. test also reads a matrix parameter, and report also receives
 * the servlet request. Every method except getMstCode returns a String body.
 */
package com.evmetix.digitalcity.esb.webservice.rest.um.web;

import java.io.File;
import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.GET;
import javax.ws.rs.MatrixParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;

@Path("/mobile")
public interface IwebMobileService extends Serializable{
	@GET
	@Path("/register/")
	public String register(@QueryParam("mobileNum")String mobileNum,@QueryParam("pwd")String pwd,@QueryParam("msgCode")String msgCode,@QueryParam("loginName")String loginName,@QueryParam("realname")String realname,@QueryParam("email")String email);
	@GET
	@Path("/login/")
	public String login(@QueryParam("loginName")String loginName,@QueryParam("password")String password);
	@GET
	@Path("/test/")
	public String test(@QueryParam("file")File file,@MatrixParam("descript")String descript);
	@GET
	@Path("/getMstCode/")
	public void getMstCode(@QueryParam("mobile")String mobile);
	@GET
	@Path("/dynamicNews/")
	public String dynamicNews(@QueryParam("page")int page,@QueryParam("pageSize")int pageSize);
	/**
	 * suggest is a POST, but it still takes its fields from the query string rather than the
	 * request body.
	 */
	@POST
	@Path("/suggest/")
	public String suggest(@QueryParam("userId")String userId,@QueryParam("content")String content,@QueryParam("suggestTime")String suggestTime);
	@GET
	@Path("/report/")
	public String report(@Context HttpServletRequest request,@QueryParam("geoX")String geoX,@QueryParam("geoY")String geoY,@QueryParam("eventType")String eventType,@QueryParam("eventDeccript")String eventDeccript,@QueryParam("reportTime")String reportTime);
}
