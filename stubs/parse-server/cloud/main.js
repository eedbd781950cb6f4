// Stand-in for the app's hosted cloud code, which is not in the app's sources: the functions the
// app calls and the fields it reads but never writes, each computed from its input.
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const publicUrl = () => process.env.PARSE_PUBLIC_URL;
const token = () => crypto.randomBytes(6).toString('hex');
const slug = (value) => String(value || '').replace(/[^A-Za-z0-9]+/g, '-').replace(/^-|-$/g, '').slice(0, 40);
const escape = (value) => String(value == null ? '' : value)
  .replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');

// Where the photo of a PhotoPlus is to be stored: a PUT of the file to uploadUri stores it, and
// permanentUri serves it from then on.
Parse.Cloud.define('getImageUploadUri', async (request) => {
  const p = request.params;
  const name = [p.siteGroupName, p.siteName, p.creatorName, p.localCreatedAtMillis].map(slug).filter(Boolean)
    .concat(token()).join('-') + '.jpg';
  const uri = `${publicUrl()}/photos/${name}`;
  return { uploadUri: uri, permanentUri: uri };
});

// Once a photo is uploaded (uriOriginal set), the URIs the app reads: the downloadable image and
// its thumbnail.
Parse.Cloud.beforeSave('PhotoPlus', (request) => {
  const photo = request.object;
  const original = photo.get('uriOriginal');
  if (original && photo.get('uriPhotoPlus') !== original) {
    photo.set('uriPhotoPlus', original);
    photo.set('uriOriginalThumbnail', `${original}?thumbnail`);
  }
});

// A new user gets a private group, of which they are creator and only member.
Parse.Cloud.afterSave(Parse.User, async (request) => {
  const user = request.object;
  if (request.original || user.get('privateGroup')) return;
  const group = new Parse.Object('Group');
  group.set('name', user.get('name') || user.get('username'));
  group.set('groupCode', crypto.randomBytes(4).toString('hex').toUpperCase());
  group.set('groupColor', '#' + crypto.randomBytes(3).toString('hex').toUpperCase());
  group.set('isPrivate', true);
  group.set('isInPool', false);
  group.set('creator', user);
  group.relation('teamMembers').add(user);
  await group.save(null, { useMasterKey: true });
  user.set('privateGroup', group);
  user.relation('groups').add(group);
  await user.save(null, { useMasterKey: true });
});

// A report page of the given photos with the comment: each photo with its project, description,
// place and time, and, when asked for, a map link of where it was taken.
Parse.Cloud.define('generateReportV2', async (request) => {
  const p = request.params;
  const ids = Array.isArray(p.photoplus) ? p.photoplus : [];
  const photos = await new Parse.Query('PhotoPlus').containedIn('objectId', ids).include('site')
    .find({ useMasterKey: true });
  const byId = new Map(photos.map((photo) => [photo.id, photo]));
  const ordered = ids.map((id) => byId.get(id)).filter(Boolean);
  if (ordered.length === 0) throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'no photos for the report');
  let title = 'Photo report';
  if (p.isproject && p.projectid) {
    const site = await new Parse.Query('Site').get(p.projectid, { useMasterKey: true });
    title = `Project report: ${site.get('name') || ''}`;
  }
  const layer = p.addsatelite ? 'satellite' : 'map';
  const rows = ordered.map((photo) => {
    const point = photo.get('searchablePosition');
    const map = p.addmap && point
      ? `<p><a href="https://www.openstreetmap.org/?mlat=${point.latitude}&amp;mlon=${point.longitude}#map=18/${point.latitude}/${point.longitude}&amp;layers=${layer}">${layer}: ${point.latitude}, ${point.longitude}</a></p>`
      : '';
    const when = new Date(photo.get('localCreatedAtMillis') || photo.createdAt.getTime()).toISOString();
    return `<section><img src="${escape(photo.get('uriPhotoPlus') || photo.get('uriOriginal'))}" width="480">`
      + `<h2>${escape(photo.get('siteName'))}</h2><p>${escape(photo.get('description'))}</p>`
      + `<p>${escape(photo.get('creatorName'))}, ${when}</p>${map}</section>`;
  });
  const html = `<!doctype html><html><head><meta charset="utf-8"><title>${escape(title)}</title></head><body>`
    + `<h1>${escape(title)}</h1><p>${escape(p.comment)}</p>${rows.join('\n')}</body></html>`;
  const name = `report-${token()}.html`;
  fs.writeFileSync(path.join(process.env.PARSE_FILES_DIR, 'reports', name), html);
  return `${publicUrl()}/reports/${name}`;
});
