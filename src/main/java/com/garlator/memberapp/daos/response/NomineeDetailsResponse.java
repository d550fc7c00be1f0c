package com.garlator.memberapp.daos.response;

import com.garlator.memberapp.daos.pojo.MemberNominees;

/**
 * A nominee as the nominee list returns it: the id, nomineename and relationwithnominee of
 * MemberNominees, without the membership.
 */
public class NomineeDetailsResponse extends MemberNominees {

}
