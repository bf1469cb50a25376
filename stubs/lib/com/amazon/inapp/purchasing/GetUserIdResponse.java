// Stand-in for Amazon In-App Purchasing: the answer to a user id request.
package com.amazon.inapp.purchasing;

public final class GetUserIdResponse {
  private final String requestId, userId;

  GetUserIdResponse(String requestId, String userId) { this.requestId = requestId; this.userId = userId; }

  public String getRequestId() { return requestId; }

  public GetUserIdRequestStatus getUserIdRequestStatus() { return GetUserIdRequestStatus.SUCCESSFUL; }

  public String getUserId() { return userId; }

  public enum GetUserIdRequestStatus { SUCCESSFUL }
}
