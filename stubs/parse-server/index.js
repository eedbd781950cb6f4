// Stand-in for the app's backend on this machine (127.0.0.1 only): parse-server from npm on
// PostgreSQL with PostGIS, holding the app's schema (schema.js) from its start, with cloud/main.js in
// place of the hosted cloud code, and beside it what the hosted backend served: photo storage (PUT
// to store, GET to read) and the report pages.
// Config from env: PARSE_PORT (1337), PARSE_DATABASE_URI, PARSE_APP_ID, PARSE_CLIENT_KEY,
// PARSE_MASTER_KEY, PARSE_PUBLIC_URL (http://localhost:$PARSE_PORT). Health: GET /parse/health
const fs = require('fs');
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');

const port = Number(process.env.PARSE_PORT || 1337);
const host = '127.0.0.1';
process.env.PARSE_PUBLIC_URL = process.env.PARSE_PUBLIC_URL || `http://localhost:${port}`;
process.env.PARSE_FILES_DIR = process.env.PARSE_FILES_DIR || path.join(__dirname, 'files');
const files = process.env.PARSE_FILES_DIR;
fs.mkdirSync(path.join(files, 'photos'), { recursive: true });
fs.mkdirSync(path.join(files, 'reports'), { recursive: true });

const options = {
  appId: process.env.PARSE_APP_ID || 'obob-test',
  clientKey: process.env.PARSE_CLIENT_KEY || 'obob-client-key',
  masterKey: process.env.PARSE_MASTER_KEY || 'obob-master-key',
  maintenanceKey: process.env.PARSE_MAINTENANCE_KEY || 'obob-maintenance-key',
  databaseURI: process.env.PARSE_DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
  cloud: path.join(__dirname, 'cloud', 'main.js'),
  schema: { definitions: require('./schema') },
  serverURL: `http://${host}:${port}/parse`,
  publicServerURL: `${process.env.PARSE_PUBLIC_URL}/parse`,
  allowClientClassCreation: true,   // default false: the first save of a new class would fail (119)
  enforcePrivateUsers: false,       // members see each other's names, as on the hosted server
  logsFolder: path.join(__dirname, 'logs'),
  verbose: process.env.PARSE_VERBOSE === '1',
};

// names made by getImageUploadUri and by the report pages: no path separators
const safe = (name) => /^[A-Za-z0-9._-]+$/.test(name);
// the content type each photo was uploaded with, served back with it as object storage does
const photoTypes = new Map();

async function main() {
  const server = new ParseServer(options);
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  app.put('/photos/:name', express.raw({ type: () => true, limit: '50mb' }), (req, res) => {
    if (!safe(req.params.name) || !Buffer.isBuffer(req.body) || req.body.length === 0) return res.sendStatus(400);
    fs.writeFileSync(path.join(files, 'photos', req.params.name), req.body);
    photoTypes.set(req.params.name, req.get('Content-Type') || 'image/jpeg');
    res.sendStatus(201);
  });
  for (const [kind, type] of [['photos', 'image/jpeg'], ['reports', 'text/html']]) {
    app.get(`/${kind}/:name`, (req, res) => {
      const file = path.join(files, kind, req.params.name);
      if (!safe(req.params.name) || !fs.existsSync(file)) return res.sendStatus(404);
      res.type((kind === 'photos' && photoTypes.get(req.params.name)) || type).send(fs.readFileSync(file));
    });
  }
  app.listen(port, host, () => console.log(`parse-server on ${options.serverURL} (pid ${process.pid})`));
}

main().catch((err) => {
  console.error('parse-server failed to start:', err);
  process.exit(1);
});
