/*
 * Reuses the advertisement module's common service contract under the residue package, adding no
 * operations.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.residue;

import com.evmetix.digitalcity.esb.webservice.soap.um.advertisement.IAdvCommonService;

public interface IRescommonService extends IAdvCommonService{

}
