/*
 * Exposes the space comment search over REST, passing the raw query strings to the comments
 * service and returning its list as JSON.
 */
package com.bh.rest;

import com.bh.services.BhtCommentsService;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/bht-comments")
public class BhtCommentsRestResource {

    private final BhtCommentsService bhtCommentsService;
    public BhtCommentsRestResource(BhtCommentsService bhtCommentsService){
        this.bhtCommentsService = bhtCommentsService;
    }

    /**
     * spaceKeys is comma-separated and, if missing or empty, yields an empty list; commentType
     * picks "All", "Simple" or "Inline"; dates use yyyy-MM-dd, and a malformed one surfaces as
     * IllegalArgumentException from the service.
     */
    @GET
    @Path("/spaces")
    @Produces({MediaType.APPLICATION_JSON})
    public Response getSpaceComments(@QueryParam("spaceKeys") String spaceKeys, @QueryParam("commentType") String commentType,
                                  @QueryParam("dateFrom") String dateFrom, @QueryParam("dateTo") String dateTo) {
        List<BhtCommentWebModel> models = bhtCommentsService.getSpaceComments(spaceKeys,commentType,dateFrom, dateTo);
        return Response.ok(models).build();
    }
}
