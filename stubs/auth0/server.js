// Stand-in for the app's Auth0 tenant on this machine (https://localhost:8443, 127.0.0.1 only),
// no more of it than the Auth0 Android SDK 2.10.2 and the app call: the authorize page (a plain
// user name and password form that redirects back to the app with a code), the token endpoint
// (authorization code with PKCE S256; an RS256 id token), the keys of the id token, and userinfo,
// whose claim http://www.obob.work/sessionToken is a session of the local Parse Server for that
// user (signed up there the first time). Node core modules only (and Node's global fetch).
// Config from env: AUTH0_PORT (8443), AUTH0_CLIENT_ID (obob-android), AUTH0_TLS_DIR (./run: key.pem,
// cert.pem), PARSE_URL (http://127.0.0.1:1337/parse), PARSE_APP_ID, PARSE_MASTER_KEY.
'use strict';
const https = require('https');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');
const { URL } = require('url');
const querystring = require('querystring');

const port = Number(process.env.AUTH0_PORT || 8443);
const issuer = `https://localhost:${port}/`;
const clientId = process.env.AUTH0_CLIENT_ID || 'obob-android';
const redirectUri = `https://localhost:${port}/android/com.cydevex.obobApp/callback`;
const tlsDir = process.env.AUTH0_TLS_DIR || path.join(__dirname, 'run');
const parseUrl = process.env.PARSE_URL || 'http://127.0.0.1:1337/parse';
const parseHeaders = {
  'X-Parse-Application-Id': process.env.PARSE_APP_ID || 'obob-test',
  'X-Parse-Master-Key': process.env.PARSE_MASTER_KEY || 'obob-master-key',
  'Content-Type': 'application/json',
};

// the id token's key, made at start
const { privateKey, publicKey } = crypto.generateKeyPairSync('rsa', { modulusLength: 2048 });
const kid = crypto.randomBytes(8).toString('hex');
const jwks = { keys: [{ ...publicKey.export({ format: 'jwk' }), kid, alg: 'RS256', use: 'sig' }] };
const codes = new Map();   // authorization code -> the authorize request and its user
const tokens = new Map();  // access token -> the user
const random = () => crypto.randomBytes(24).toString('base64url');
const escape = (value) => String(value == null ? '' : value)
  .replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/"/g, '&quot;');

function jwt(claims) {
  const signed = [{ alg: 'RS256', typ: 'JWT', kid }, claims]
    .map((part) => Buffer.from(JSON.stringify(part)).toString('base64url')).join('.');
  return `${signed}.${crypto.sign('sha256', Buffer.from(signed), privateKey).toString('base64url')}`;
}

async function parse(method, route, body) {
  const res = await fetch(parseUrl + route, { method, headers: parseHeaders, body: body && JSON.stringify(body) });
  return { ok: res.ok, json: await res.json() };
}

// The Parse user of the form: signed up the first time, after that only with the right password.
async function parseUserId(username, password) {
  const where = querystring.stringify({ where: JSON.stringify({ username }) });
  if ((await parse('GET', `/users?${where}`)).json.results.length === 0) {
    return (await parse('POST', '/users', { username, password, name: username })).json.objectId;
  }
  const login = await parse('POST', '/login', { username, password });
  return login.ok ? login.json.objectId : null;
}

const knownClient = (q) => q.client_id === clientId && q.redirect_uri === redirectUri;
const fields = ['client_id', 'redirect_uri', 'state', 'nonce', 'code_challenge', 'audience', 'scope'];

function loginPage(q) {
  const hidden = fields.map((f) => `<input type="hidden" name="${f}" value="${escape(q[f])}">`).join('\n');
  return `<!DOCTYPE html>
<html><head><title>Log in</title></head><body>
<form method="post" action="/authorize">
${hidden}
<label>User name <input name="username"></label>
<label>Password <input name="password" type="password"></label>
<button type="submit">Log in</button>
</form>
</body></html>
`;
}

async function authorize(q) {
  const userId = await parseUserId(q.username, q.password);
  const back = new URL(q.redirect_uri);
  back.searchParams.set('state', q.state || '');
  if (!userId) {
    back.searchParams.set('error', 'access_denied');
    back.searchParams.set('error_description', 'Wrong user name or password.');
  } else {
    const { password, ...request } = q;
    const code = random();
    codes.set(code, { ...request, userId });
    back.searchParams.set('code', code);
  }
  return back.toString();
}

function token(q) {
  const grant = codes.get(q.code);
  codes.delete(q.code);
  const challenge = crypto.createHash('sha256').update(String(q.code_verifier)).digest('base64url');
  if (q.grant_type !== 'authorization_code' || !grant || grant.client_id !== q.client_id
      || grant.redirect_uri !== q.redirect_uri || grant.code_challenge !== challenge) return null;
  const accessToken = random();
  tokens.set(accessToken, grant);
  const now = Math.floor(Date.now() / 1000);
  const idToken = jwt({ iss: issuer, sub: `auth0|${grant.userId}`, aud: clientId, nonce: grant.nonce,
    iat: now, exp: now + 36000, name: grant.username });
  return { access_token: accessToken, id_token: idToken, token_type: 'Bearer', expires_in: 86400, scope: grant.scope };
}

async function userinfo(authorization) {
  const grant = tokens.get(String(authorization).replace(/^Bearer /, ''));
  if (!grant) return null;
  const session = await parse('POST', '/loginAs', { userId: grant.userId });
  return { sub: `auth0|${grant.userId}`, name: grant.username,
    'http://www.obob.work/sessionToken': session.json.sessionToken };
}

async function body(req) {
  let text = '';
  for await (const chunk of req) text += chunk;
  return /json/.test(req.headers['content-type'] || '') ? JSON.parse(text || '{}') : querystring.parse(text);
}

async function handle(req, res) {
  const url = new URL(req.url, issuer);
  const q = Object.fromEntries(url.searchParams);
  const send = (status, value, type = 'application/json') => {
    res.writeHead(status, { 'Content-Type': type });
    res.end(type === 'application/json' ? JSON.stringify(value) : value);
  };
  const route = `${req.method} ${url.pathname}`;
  if (route === 'GET /authorize') {
    return knownClient(q) ? send(200, loginPage(q), 'text/html') : send(400, 'unknown client', 'text/plain');
  }
  if (route === 'POST /authorize') {
    const form = await body(req);
    if (!knownClient(form)) return send(400, 'unknown client', 'text/plain');
    res.writeHead(302, { Location: await authorize(form) });
    return res.end();
  }
  if (route === 'POST /oauth/token') {
    const result = token(await body(req));
    return result ? send(200, result) : send(403, { error: 'invalid_grant', error_description: 'Invalid authorization code' });
  }
  if (route === 'GET /.well-known/jwks.json') return send(200, jwks);
  if (route === 'GET /userinfo') {
    const profile = await userinfo(req.headers.authorization);
    return profile ? send(200, profile) : send(401, { error: 'invalid_token', error_description: 'Unknown access token' });
  }
  send(404, { error: 'not_found' });
}

const tls = { key: fs.readFileSync(path.join(tlsDir, 'key.pem')), cert: fs.readFileSync(path.join(tlsDir, 'cert.pem')) };
https.createServer(tls, (req, res) => handle(req, res).catch((err) => {
  console.error(err);
  if (!res.headersSent) res.writeHead(500, { 'Content-Type': 'application/json' });
  res.end(JSON.stringify({ error: 'server_error', error_description: String(err.message) }));
})).listen(port, '127.0.0.1', () => console.log(`auth0 stand-in on ${issuer} (pid ${process.pid})`));
