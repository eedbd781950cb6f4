package app.model.group

import app.model.fetch

/** The groups the user is a member of, newest first, pinned for offline use. */
suspend fun getAllGroups(online: Boolean): List<Group> = fetch(GetAllGroupsCoroutine(online, null))

/** The groups the user created. */
suspend fun getUserGroups(online: Boolean): List<Group> = fetch(GetUserGroupsCoroutine(online, null))

/** One of the user's groups by its code, with its members. */
suspend fun getGroupByCode(online: Boolean, groupCode: String): Group = fetch(GetGroupCoroutine(online, groupCode, null))

/** A group by its object id (the code of a join link), with its members. */
suspend fun getGroupById(online: Boolean, groupId: String): Group = fetch(GetGroupByIdCoroutine(online, groupId, null))
