// The app's classes and fields, as the hosted backend holds them from its start: the fields that
// the app's queries, saves and reads name, with their types. parse-server makes those that the
// database lacks at its start (its option schema.definitions); a query on a field that no object
// has set yet then answers as on the hosted backend. Every class is open to every client, as a class
// that a client's first save makes is; a field outside these is not (parse-server locks addField).
const field = (type, targetClass) => (targetClass ? { type, targetClass } : { type });
const strings = (...names) => Object.fromEntries(names.map((name) => [name, field('String')]));
const classLevelPermissions = {
  ...Object.fromEntries(['find', 'get', 'count', 'create', 'update', 'delete'].map((op) => [op, { '*': true }])),
  protectedFields: { '*': [] },
};

module.exports = [
  {
    className: '_User',
    classLevelPermissions,
    fields: {
      ...strings('name', 'companyName', 'picture'),
      privateGroup: field('Pointer', 'Group'),
      groups: field('Relation', 'Group'),
    },
  },
  {
    className: 'Group',
    classLevelPermissions,
    fields: {
      ...strings('name', 'groupCode', 'groupColor'),
      isPrivate: field('Boolean'),
      isInPool: field('Boolean'),
      creator: field('Pointer', '_User'),
      teamMembers: field('Relation', '_User'),
    },
  },
  {
    className: 'Site',
    classLevelPermissions,
    fields: {
      ...strings('name', 'address'),
      searchableLocation: field('GeoPoint'),
      isArchived: field('Boolean'),
      photoUploadedAt: field('Date'),
      group: field('Pointer', 'Group'),
      teamMembers: field('Relation', '_User'),
      groups: field('Relation', 'Group'),
      archivedBy: field('Relation', '_User'),
    },
  },
  {
    className: 'PhotoPlus',
    classLevelPermissions,
    fields: {
      ...strings('siteName', 'siteGroupName', 'creatorName', 'description', 'shareableUri',
        'uriOriginalPhotoLocal', 'uriOriginal', 'uriOriginalThumbnail', 'uriPhotoPlus'),
      localCreatedAtMillis: field('Number'),
      searchablePosition: field('GeoPoint'),
      systemLocation: field('Object'),
      selectedLocation: field('Object'),
      dimensions: field('Object'),
      site: field('Pointer', 'Site'),
      creator: field('Pointer', '_User'),
      removedBy: field('Relation', '_User'),
    },
  },
];
